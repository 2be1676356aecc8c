/*
 * UI-thread step posted by EndlessRetryRunnable that shows the next GameEndlessMode question.
 */
package com.velteto.wisdomgame;

class EndlessRetryAction implements Runnable {
	final EndlessRetryRunnable retry;

	EndlessRetryAction(EndlessRetryRunnable retry) {
		this.retry = retry;
	}

	@Override
	public void run() {
		this.retry.mode.showNextQuestion();
	}
}
