/*
 * Sleeps two seconds on the thread running it, then posts EndlessRetryAction to the
 * GameEndlessMode UI thread; an interrupt prints the trace and no question follows.
 */
package com.velteto.wisdomgame;

class EndlessRetryRunnable implements Runnable {
	final GameEndlessMode mode;

	EndlessRetryRunnable(GameEndlessMode mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			this.mode.runOnUiThread(new EndlessRetryAction(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
