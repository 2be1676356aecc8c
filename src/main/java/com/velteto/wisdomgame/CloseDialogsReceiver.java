package com.velteto.wisdomgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 按 Home 键或最近任务键（ACTION_CLOSE_SYSTEM_DIALOGS）时停止背景音乐。
 */
class CloseDialogsReceiver extends BroadcastReceiver {
	final MainActivity activity;

	CloseDialogsReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.stopService(MainActivity.musicIntent);
	}
}
