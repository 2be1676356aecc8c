/*
 * Opens the goods list activity from the floating menu through startTarget, which applies the
 * access check and closes the menu.
 */
package com.velteto.assient;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.pointsshop.GoodsList;

class GoodsClickListener implements View.OnClickListener {
	final FloatMainServer server;

	GoodsClickListener(FloatMainServer server) {
		this.server = server;
	}

	public void onClick(View v) {
		Intent intent = new Intent(server, GoodsList.class);
		server.startTarget(intent);
	}
}
