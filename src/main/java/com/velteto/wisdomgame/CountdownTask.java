/*
 * Timer callback that posts each tick of the Game countdown to the UI thread as a CountdownTick.
 */
package com.velteto.wisdomgame;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final Game game;

	CountdownTask(Game game) {
		this.game = game;
	}

	public void run() {
		this.game.runOnUiThread(new CountdownTick(this));
	}
}
