/*
 * Lowers GameEndlessMode.secondsLeft by one and shows the new value in countdownText; nothing here
 * checks for zero or stops the timer.
 */
package com.velteto.wisdomgame;

class EndlessCountdownTick implements Runnable {
	final EndlessCountdownTask task;

	EndlessCountdownTick(EndlessCountdownTask task) {
		this.task = task;
	}

	public void run() {
		GameEndlessMode localGameEndlessMode = this.task.mode;
		localGameEndlessMode.secondsLeft = (-1 + localGameEndlessMode.secondsLeft);
		this.task.mode.countdownText
				.setText(new StringBuilder(
						String.valueOf(this.task.mode.secondsLeft)).toString());
	}
}
