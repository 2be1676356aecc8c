/*
 * Sleeps two seconds on the thread running it, then posts a NextQuestionRunnable to the
 * GameTimeMode UI thread; an interrupt skips the post.
 */
package com.velteto.wisdomgame;

class TimeRetryRunnable implements Runnable {
	final GameTimeMode mode;

	TimeRetryRunnable(GameTimeMode mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			this.mode.runOnUiThread(new NextQuestionRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
