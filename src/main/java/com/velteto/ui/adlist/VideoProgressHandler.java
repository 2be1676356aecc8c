/*
 * Applies the player's duration and position messages to the seek bar and the current/total time
 * text, skipping updates while the user drags the bar.
 */
package com.velteto.ui.adlist;

import android.os.Handler;
import android.os.Message;

class VideoProgressHandler extends Handler {
	final VideoPlayActivity activity;
	
	VideoProgressHandler(final VideoPlayActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void handleMessage(final Message msg) {
		try {
			if (msg.what == VideoPlayerController.MESSAGE_GET_MEDIA_DURATION) {
				if (!activity.seeking) {
					// The duration becomes the bar's maximum, so later positions share its ms
					// scale; formatTime splits 90,000 ms into 0 hours, 1 minute and 30 seconds.
					int max = ((Integer)msg.obj).intValue();
				
					activity.seekBar.setMax(max);
					activity.totalTime = activity.formatTime(max);
					activity.timeText.setText(activity.currentTime + "/" + activity.totalTime);
				}
			}
			else if (msg.what == VideoPlayerController.MESSAGE_GET_CURRENT_POSITION) {
				if (!activity.seeking) {
					int position = ((Integer)msg.obj).intValue();
					activity.currentTime = activity.formatTime(position);
					activity.seekBar.setProgress(position);
					activity.timeText.setText(activity.currentTime + "/" + activity.totalTime);
				}
			}
		} catch (Exception ignored) {
		}
	}
}
