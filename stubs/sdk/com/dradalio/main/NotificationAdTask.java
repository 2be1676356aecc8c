// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.content.Context;

/** No notification ads without the JuZi service. */
class NotificationAdTask implements Runnable {
	NotificationAdTask(AppConnect connect, Context context) {
	}

	public void run() {
	}
}
