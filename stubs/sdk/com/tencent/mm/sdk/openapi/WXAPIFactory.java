/*
 * Stand-in for the WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which cannot be had here.
 * Only the members the app calls, under the SDK's names. There is no WeChat app on this device:
 * requests are not delivered. WeChat answers by starting the app's wxapi.WXEntryActivity with the
 * response in the Intent's extras (_wxapi_command_type, _wxapi_baseresp_*); handleIntent reads it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return false;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != 2) // COMMAND_SENDMESSAGE_TO_WX
					return false;
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
				resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
				resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
				handler.onResp(resp);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
