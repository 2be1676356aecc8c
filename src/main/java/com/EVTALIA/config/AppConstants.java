package com.EVTALIA.config;

/**
 * Ad settings: the ad server's address; the screen size comes from util.AppConstants.
 */
public class AppConstants extends com.EVTALIA.util.AppConstants {

	/** 广告请求地址（t=2 网页广告，t=6 浮动广告） */
	public static String serverUrl = "https://p.scoreserver.example/sys/v.php";
}
