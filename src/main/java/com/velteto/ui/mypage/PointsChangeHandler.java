/*
 * Baidu points listener that forwards each new sum to the activity's handler as message 14, with
 * the int boxed into msg.obj.
 */
package com.velteto.ui.mypage;

import android.os.Message;

import com.baidu.mobads.appoffers.PointsChangeListener;

class PointsChangeHandler implements PointsChangeListener {
	final VcenterMessageHandler handler;

	PointsChangeHandler(VcenterMessageHandler handler) {
		this.handler = handler;
	}

	public void onPointsChanged(int sum) {
		Message msg = handler.activity.messageHandler.obtainMessage();
		msg.what = 14;
		msg.obj = sum;
		handler.activity.messageHandler.sendMessage(msg);
	}
}
