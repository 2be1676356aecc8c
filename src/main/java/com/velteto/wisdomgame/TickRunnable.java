/*
 * UI-thread step of the Game answer timer. It lowers secondsLeft and shows it in countdownText; at
 * zero it plays the wrong sound, shows the timeout result dialog and cancels the timer.
 */
package com.velteto.wisdomgame;

class TickRunnable implements Runnable {
	final TickTask task;

	TickRunnable(TickTask tickTask) {
		this.task = tickTask;
	}

	@Override
	public void run() {
		Game localGame = this.task.game;
		localGame.secondsLeft = (-1 + localGame.secondsLeft);
		this.task.game.countdownText
				.setText(new StringBuilder(
						String.valueOf(this.task.game.secondsLeft)).toString());
		// Only an exact zero triggers the timeout, so the count must start above zero.
		if (this.task.game.secondsLeft == 0) {
			this.task.game.soundPool.play(this.task.game.wrongSoundId, 1.0F,
					1.0F, 1, 0, 1.0F);
			this.task.game.showResultDialog(
					this.task.game.getString(R.string.note_answer_timeout),
					this.task.game.getString(R.string.title_result),
					this.task.game.getString(R.string.action_ok));
			this.task.game.timer.cancel();
		}
	}
}
