// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.content.Context;
import android.os.Handler;

/** No JuZi service is reachable: the walls show nothing and Alipay answers unpaid. */
class AdWallManager {
	AdWallManager(Context context) {
	}

	static void showAdFull(Context context) {
	}

	static void showWall(Context context) {
	}

	static void showMore(Context context) {
	}

	static void showOffers(Context context) {
	}

	static void showJuZiPlay(Context context, String name) {
	}

	String showAlipay(Context context, String appName, String price, String note) {
		return "Error: unpaid";
	}

	void showAlipay(Context context, String appName, String price, String note, Handler handler) {
		handler.sendMessage(handler.obtainMessage(0, "Error: unpaid"));
	}
}
