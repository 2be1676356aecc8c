/*
 * Runs on the UI thread after TopicLoader has filled MainActivity's static user fields, and writes
 * the title, user name, score and debt into the main screen.
 */
package com.velteto.wisdomgame;

import com.velteto.util.FileStorage;

class UserInfoUpdater implements Runnable {

	final TopicLoader topicloader;
	UserInfoUpdater(TopicLoader mainactivityrunnable) {
		topicloader = mainactivityrunnable;
	}
	@Override
	public void run() {
		topicloader.activity.titleText.setText(topicloader.activity.getString(R.string.title)+MainActivity.nickname);
		topicloader.activity.nicknameText.setText(topicloader.activity.getString(R.string.user_name)+MainActivity.userName);
		

		// The displayed score adds the server score to the unsynced local file value. Debt is
		// combined the same way and formatted to one decimal.
		topicloader.activity.pointText.setText(topicloader.activity.getString(R.string.local_point)+(MainActivity.localPoint+FileStorage.readDoubleFromFile(topicloader.activity, "local_point")));
		
		topicloader.activity.debtTextView.setText(topicloader.activity.getString(R.string.debt)+MainActivity.pointFormat.format(MainActivity.debt+FileStorage.readDoubleFromFile(topicloader.activity, "debt")));
		
		// A musicOn value of "1" switches the icon to its on image.
		if(MainActivity.musicOn.equals("1")){
			topicloader.activity.musicIconView.setBackgroundResource(R.drawable.on);
		}
		
	}

}
