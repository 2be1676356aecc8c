/*
 * Stand-in for the WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which cannot be had here.
 * Only the members the app calls, under the SDK's names. There is no WeChat app on this device:
 * requests are not delivered and WeChat sends no response.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
