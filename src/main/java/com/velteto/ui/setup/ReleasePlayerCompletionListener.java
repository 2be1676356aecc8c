/*
 * When playback ends, releases the player and clears the activity's reference on both the normal
 * and the exception path, so the activity is left with no reference to the released player.
 */
package com.velteto.ui.setup;

import android.media.MediaPlayer;

class ReleasePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final ShakeActivity activity;

	ReleasePlayerCompletionListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			mp.release();
			activity.mediaPlayer = null;
		} catch (Exception e) {
			activity.mediaPlayer = null;
		}
	}
}
