/*
 * Run on the UI thread by buildSecondList to put secondListView into secondContainer, which
 * createSecondContainer must have built.
 */
package com.EVTALIA.score;

final class AddSecondViewRunnable implements Runnable {
    AddSecondViewRunnable(ScoreListController aList) {
        super();
        _aList=aList;
    }

    @Override
    public void run() {
    	_aList.secondContainer.addView(_aList.secondListView);


    }

    private ScoreListController _aList;

}
