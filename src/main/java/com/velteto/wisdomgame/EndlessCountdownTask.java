/*
 * Timer callback that posts each GameEndlessMode countdown tick to the UI thread as an
 * EndlessCountdownTick.
 */
package com.velteto.wisdomgame;

import java.util.TimerTask;

class EndlessCountdownTask extends TimerTask {
	final GameEndlessMode mode;

	EndlessCountdownTask(GameEndlessMode mode) {
		this.mode = mode;
	}

	public void run() {
		this.mode.runOnUiThread(new EndlessCountdownTick(this));
	}
}
