/*
 * Opens the withdrawal list activity from the floating menu through startTarget, which applies the
 * access check and afterwards closes the menu.
 */
package com.velteto.assient;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.mypage.withdraw.WithDrawList;

class WithDrawClickListener implements View.OnClickListener {
	final FloatMainServer server;

	WithDrawClickListener(FloatMainServer server) {
		this.server = server;
	}

	public void onClick(View v) {
		Intent intent = new Intent(server, WithDrawList.class);
		server.startTarget(intent);
	}
}
