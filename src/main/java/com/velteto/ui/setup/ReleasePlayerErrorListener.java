/*
 * On a playback error, releases the player and clears the activity's reference even if release
 * throws.
 */
package com.velteto.ui.setup;

import android.media.MediaPlayer;

class ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener {
	final ShakeActivity activity;

	ReleasePlayerErrorListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean ret = false;
		try {
			mp.release();
			activity.mediaPlayer = null;
			ret = false;
		} catch (Exception e) {
			activity.mediaPlayer = null;
			ret = false;
		}

		// Returning false tells MediaPlayer the error was not handled, so it then calls the
		// completion listener as well.
		return ret;
	}
}
