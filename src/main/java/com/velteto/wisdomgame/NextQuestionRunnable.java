/*
 * Moves the timed game to its next question through the game reference held by the retry runnable.
 */
package com.velteto.wisdomgame;

class NextQuestionRunnable implements Runnable {

	final TimeRetryRunnable host;
	NextQuestionRunnable(TimeRetryRunnable xtimemoderuncount) {
		host = xtimemoderuncount;
	}
	
	@Override
	public void run() {
		host.mode.nextTopic();		
	}

}
