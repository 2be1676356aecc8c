/*
 * Stand-in for the WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which cannot be had here.
 * Only the members the app calls, under the SDK's names. There is no WeChat app on this device:
 * requests are not delivered and WeChat sends no response.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp {
	}
}
