package com.velteto.wisdomgame;

class StartRunnable implements Runnable {
	final DelayedRunnable out;

	StartRunnable(DelayedRunnable delayedRunnable) {
		this.out = delayedRunnable;
	}

	@Override
	public void run() {
		// After back the game is finishing: no next question and no new timer.
		if (!this.out.game.isFinishing()) {
			this.out.game.showNextQuestionLocked();
		}
	}
}
