/*
 * Calls syncAll with the main activity's user token, sending both the stored debt and the stored
 * local score.
 */
package com.velteto.wisdomgame;

/**
 * 得分提交，后台线程
 */
class ScoreSyncTask implements Runnable {

	final MainActivity activity;
	ScoreSyncTask(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public void run() {
	
		ScoreSubmitter scoreSubmitter = new ScoreSubmitter();
		
		scoreSubmitter.syncAll(activity.userToken, activity);
		
	}

}
