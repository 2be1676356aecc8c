package com.EVTALIA.score;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

/**
 * Starts the next screen and closes the current one.
 */
final class StartActivityTask extends TimerTask {
	final Activity activity;
	final Intent intent;

	StartActivityTask(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		activity.startActivity(intent);
		activity.finish();
	}
}
