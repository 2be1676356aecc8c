/*
 * Timer callback that posts each GameTimeMode tick to the UI thread as a TimeModeTick.
 */
package com.velteto.wisdomgame;

import java.util.TimerTask;

class TimeModeTask extends TimerTask {
	final GameTimeMode mode;

	TimeModeTask(GameTimeMode mode) {
		this.mode = mode;
	}

	public void run() {
		this.mode.runOnUiThread(new TimeModeTick(this));
	}
}
