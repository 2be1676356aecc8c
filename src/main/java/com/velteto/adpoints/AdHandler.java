/*
 * Counts down progress replies from the ad updaters and relays them to the owner's UI handler as
 * what-21 messages: arg1 1 carries a "(done/total)" string and arg1 2 the "complete" signal.
 */
package com.velteto.adpoints;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AdHandler extends Handler {
	final AdLoader owner;

	AdHandler(AdLoader owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		int i = msg.arg1;
		String s = (String) msg.obj;
		// Every reply lowers pendingCount, which AdLoader sets to three per ad; only text
		// containing "end" at an index above 0 counts as a finished ad.
		owner.pendingCount--;
		if (s.indexOf("end") > 0) {
			owner.completedCount++;
			if (owner.uiHandler != null) {
				Message message = Message.obtain();
				message.what = 21;
				message.arg1 = 1;
				message.obj = "(" + owner.completedCount + "/"
						+ owner.totalCount + ")";
				owner.uiHandler.sendMessage(message);
			}
		}
		// Once pendingCount is zero or below, each further reply also sends "complete".
		if (owner.pendingCount <= 0)
			if (owner.uiHandler != null) {
				Message message = Message.obtain();
				message.what = 21;
				message.arg1 = 2;
				message.obj = "complete";
				owner.uiHandler.sendMessage(message);
			}
	}
}
