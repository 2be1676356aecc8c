/*
 * Run on the UI thread by buildFirstList to put firstListView into firstContainer, which
 * createFirstContainer must have built.
 */
package com.EVTALIA.score;

final class AddFirstViewRunnable implements Runnable {
	AddFirstViewRunnable(ScoreListController aList) {
		super();
		_aList = aList;
	}

	@Override
	public void run() {
		_aList.firstContainer.addView(_aList.firstListView);

	}

	private ScoreListController _aList;

}
