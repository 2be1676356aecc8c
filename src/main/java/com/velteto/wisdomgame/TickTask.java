/*
 * Timer callback that posts each Game answer-timer tick to the UI thread as a TickRunnable.
 */
package com.velteto.wisdomgame;

import java.util.TimerTask;

class TickTask extends TimerTask {
	final Game game;

	TickTask(Game game) {
		this.game = game;
	}

	@Override
	public void run() {
		this.game.runOnUiThread(new TickRunnable(this));
	}
}
