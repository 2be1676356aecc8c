/*
 * Runs on the UI thread after EndlessDelayedRunnable's pause and asks GameEndlessMode for the next
 * question.
 */
package com.velteto.wisdomgame;

class EndlessDelayedAction implements Runnable {
	final EndlessDelayedRunnable delayed;

	EndlessDelayedAction(EndlessDelayedRunnable delayed) {
		this.delayed = delayed;
	}

	@Override
	public void run() {
		this.delayed.mode.showNextQuestion();
	}
}
