/*
 * Handles the shake screen's messages: what codes 2 and 6 both show the ad view, and other codes
 * do nothing here. Every message then goes on to the base Handler.
 */
package com.velteto.ui.setup;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ShakeHandler extends Handler {
	final ShakeActivity activity;

	ShakeHandler(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.showAdView();
			break;
		case 6:
			activity.showAdView();
			break;
		}
		super.handleMessage(msg);
	}
}
