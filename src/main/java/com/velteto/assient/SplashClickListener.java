/*
 * Opens the splash activity from the floating menu via startTarget, which checks access and then
 * closes the menu.
 */
package com.velteto.assient;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.Splash;

class SplashClickListener implements View.OnClickListener {
	final FloatMainServer server;

	SplashClickListener(FloatMainServer server) {
		this.server = server;
	}

	public void onClick(View v) {
		Intent intent = new Intent(server, Splash.class);
		server.startTarget(intent);
	}
}
