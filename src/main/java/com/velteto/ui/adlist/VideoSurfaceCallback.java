/*
 * Ties the player's lifecycle to the surface: creation prepares and starts playback, and
 * destruction stops the timer and releases the player.
 */
package com.velteto.ui.adlist;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final VideoPlayerController playerController;
	
	VideoSurfaceCallback(final VideoPlayerController controller) {
		this.playerController = controller;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		playerController.preparePlayer();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		if (playerController.timer != null) {
			playerController.timer.cancel();
			playerController.timer = null;
		}
		
		if (playerController.mediaPlayer != null) {
			if (playerController.mediaPlayer.isPlaying()) {
				playerController.mediaPlayer.stop();
			}
			playerController.mediaPlayer.release();
			playerController.mediaPlayer = null;
			// Clearing the listener means a destroyed surface does not trigger the completion
			// submit.
			playerController.completionListener = null;
		}
	}
}
