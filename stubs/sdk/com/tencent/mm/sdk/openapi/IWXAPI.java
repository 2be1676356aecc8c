/*
 * Stand-in for the WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which cannot be had here.
 * Only the members the app calls, under the SDK's names. There is no WeChat app on this device:
 * requests are not delivered and WeChat sends no response.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands a response Intent from WeChat to the handler; false when the Intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** Sends a request to WeChat; false when it could not be delivered. */
	boolean sendReq(BaseReq req);
}
