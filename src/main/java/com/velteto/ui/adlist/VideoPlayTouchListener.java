/*
 * Touch listener that returns false, leaving every touch event to the seek bar's own handling.
 */
package com.velteto.ui.adlist;

import android.view.MotionEvent;
import android.view.View;

class VideoPlayTouchListener implements View.OnTouchListener {
	final VideoPlayActivity activity;
	
	VideoPlayTouchListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
