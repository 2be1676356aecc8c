/*
 * Timer task that, while the controller still holds a player, posts the player's current position
 * in ms to progressHandler as message 17.
 */
package com.velteto.ui.adlist;

import android.os.Message;

import java.util.TimerTask;

class VideoProgressTask extends TimerTask {

	final VideoPlayerController playerController;
	
	VideoProgressTask(final VideoPlayerController controller) {
		this.playerController = controller;
	}

	@Override
	public void run() {
		// Exceptions, such as a player released between the null check and the call, are swallowed
		// so the timer thread keeps running.
		try {
			if (playerController.mediaPlayer != null) {
				Message message = playerController.progressHandler
						.obtainMessage();
				message.what = VideoPlayerController.MESSAGE_GET_CURRENT_POSITION;
				message.obj = playerController.mediaPlayer
						.getCurrentPosition();
				playerController.progressHandler.sendMessage(message);
			}
		} catch (Exception ignored) {
		}
	}
}
