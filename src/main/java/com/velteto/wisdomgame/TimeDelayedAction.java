/*
 * Runs on the UI thread after TimeDelayedRunnable's pause and moves GameTimeMode to its next
 * topic.
 */
package com.velteto.wisdomgame;

class TimeDelayedAction implements Runnable {
	final TimeDelayedRunnable delayed;

	TimeDelayedAction(TimeDelayedRunnable delayed) {
		this.delayed = delayed;
	}

	@Override
	public void run() {
		this.delayed.mode.nextTopic();
	}
}
