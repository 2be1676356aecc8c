/*
 * Holds payment settings as mutable statics; AuthFetchTask fills the first three, and PayResult
 * reads publicKey.
 */
package com.velteto.alipay;

public class PayConfig
{

	public static String partnerId = "";
	public static String publicKey = "";
	public static String authToken = "";
	public static String pluginFileName = "alipay_plugin_20120428msp.apk";
	
}
