/*
 * Serves as the player's completion callback: when playback ends, it sends message 4 so the
 * activity submits the viewing record.
 */
package com.velteto.ui.adlist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoPlayRetryListener implements View.OnClickListener {

	final VideoPlayerStarter task;
	
	VideoPlayRetryListener(final VideoPlayerStarter task) {
		this.task = task;
	}
	@Override
	public void onClick(View view) {
		Handler handler = task.activity.handler;

		Message message = handler.obtainMessage();
		message.what = 4;
		handler.sendMessage(message);
	}
}
