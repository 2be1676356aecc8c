/*
 * Sleeps two seconds on the thread running it, then posts EndlessDelayedAction to the
 * GameEndlessMode UI thread; an interrupt prints the trace and no question follows.
 */
package com.velteto.wisdomgame;

class EndlessDelayedRunnable implements Runnable {
	final GameEndlessMode mode;

	EndlessDelayedRunnable(GameEndlessMode mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			this.mode.runOnUiThread(new EndlessDelayedAction(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
