package com.velteto.wisdomgame;

class StartRunnable implements Runnable {
	final DelayedRunnable out;

	StartRunnable(DelayedRunnable delayedRunnable) {
		this.out = delayedRunnable;
	}

	@Override
	public void run() {
		this.out.game.showNextQuestionLocked();
	}
}
