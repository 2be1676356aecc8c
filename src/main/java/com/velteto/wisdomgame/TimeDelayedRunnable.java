/*
 * Sleeps two seconds on the thread running it, then posts TimeDelayedAction to the GameTimeMode UI
 * thread; an interrupt skips the post.
 */
package com.velteto.wisdomgame;

class TimeDelayedRunnable implements Runnable {
	final GameTimeMode mode;

	TimeDelayedRunnable(GameTimeMode mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			this.mode.runOnUiThread(new TimeDelayedAction(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
