// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.app.Activity;

class DownloadGate {
	static boolean downloading = false;

	DownloadGate(Activity activity) {
	}
}
