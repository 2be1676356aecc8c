/*
 * Stand-in for the WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which cannot be had here.
 * Only the members the app calls, under the SDK's names. There is no WeChat app on this device:
 * requests are not delivered and WeChat sends no response.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
	/** 0 OK, -2 cancelled by the user, -4 denied. */
	public int errCode;
	public String errStr;
	public String transaction;
}
