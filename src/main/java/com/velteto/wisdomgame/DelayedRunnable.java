/*
 * Waits two seconds on the thread that runs it, then posts StartRunnable to the Game UI thread; an
 * interrupt prints the trace and skips the post.
 */
package com.velteto.wisdomgame;

class DelayedRunnable implements Runnable {
	final Game game;

	DelayedRunnable(Game game) {
		this.game = game;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			this.game.runOnUiThread(new StartRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
