/*
 * Shows or hides the application's floating view when HomeWatchTask broadcasts a home-screen
 * change. Nothing happens when the display_on_home preference is false. The preference defaults to
 * true and is read on each broadcast, so a change applies from the next state change.
 */
package com.velteto.assient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteto.AppConfig;

class FloatReceiver extends BroadcastReceiver {
	final FloatingService service;

	FloatReceiver(FloatingService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		if (this.service.prefs
				.get("display_on_home", true)) {
			String action = intent.getAction();
			AppConfig app = (AppConfig) this.service
					.getApplicationContext();
	
			if (HomeWatchTask.ACTION_HOME_DIAPLY.equals(action))
				app.addFloatView();
			else if (HomeWatchTask.ACTION_HOME_HIDDEN.equals(action))
				app.removeFloatView();
		}
	}
}
