/*
 * Opens the wall activity from the floating menu through startTarget, which performs the access
 * check and then closes the menu.
 */
package com.velteto.assient;

import android.content.Intent;
import android.view.View;

import com.velteto.wall.WallActivity;

class WallClickListener implements View.OnClickListener {
	final FloatMainServer server;

	WallClickListener(FloatMainServer server) {
		this.server = server;
	}

	public void onClick(View v) {
		Intent intent = new Intent(server, WallActivity.class);
		server.startTarget(intent);
	}
}
