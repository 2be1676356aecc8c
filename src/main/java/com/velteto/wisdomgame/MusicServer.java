/*
 * Runs as a background service that loops the start-game track. onStart creates the player only
 * once, so repeated start requests do not restart playback; onDestroy stops the player and frees
 * it.
 */
package com.velteto.wisdomgame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicServer extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.player.stop();
		this.player.release();
		this.player = null;
	}

	@Override
	public void onStart(Intent paramIntent, int paramInt) {
		super.onStart(paramIntent, paramInt);

		if (this.player == null) {
			this.player = MediaPlayer.create(this, R.raw.startgame);
			this.player.setLooping(true);
			player.start();
		}
	}
}
