/*
 * Handles one Game countdown tick on the UI thread: it lowers secondsLeft by one, shows the value
 * in bonusCountdownText, and acts only when the count reaches 16, 15 or 0.
 */
package com.velteto.wisdomgame;

class CountdownTick implements Runnable {
	final CountdownTask task;

	CountdownTick(CountdownTask task) {
		this.task = task;
	}

	public void run() {
		Game localGame = this.task.game;
		localGame.secondsLeft = (-1 + localGame.secondsLeft);
		this.task.game.bonusCountdownText
				.setText(new StringBuilder(
						String.valueOf(this.task.game.secondsLeft)).toString());
		if (this.task.game.secondsLeft == 16) {
			// At 16 the branch depends on whether the millisecond clock is an exact multiple of
			// MainActivity.timeLimit; only the time-up branch cancels the timer here.
			if (System.currentTimeMillis() % MainActivity.timeLimit == 0L) {
				this.task.game.timer.cancel();
				this.task.game.onTimeUp();
			} else {
				this.task.game.highlightCorrectOption();
			}
		}
		if (this.task.game.secondsLeft == 15) {
			this.task.game.timer.cancel();
			this.task.game.showNextQuestion();
		}
		// Reaching 0 plays the wrong-answer sound and stops the timer.
		if (this.task.game.secondsLeft == 0) {
			this.task.game.soundPool.play(this.task.game.wrongSoundId, 1.0F,
					1.0F, 1, 0, 1.0F);
			this.task.game.timer.cancel();
		}
	}
}
