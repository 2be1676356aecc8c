/*
 * Tracks seek bar drags only through the activity's seeking flag; progress changes are ignored, so
 * dragging never moves playback.
 */
package com.velteto.ui.adlist;

import android.widget.SeekBar;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
	final VideoPlayActivity activity;
	
	VideoSeekListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		activity.seeking = true;		
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		activity.seeking = false;		
	}
}
