/*
 * Opens the user's page activity from the floating menu via startTarget, which performs the access
 * check and closes the menu.
 */
package com.velteto.assient;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.mypage.MyPage;

class MyPageClickListener implements View.OnClickListener {
	final FloatMainServer server;

	MyPageClickListener(FloatMainServer server) {
		this.server = server;
	}

	public void onClick(View v) {
		Intent intent = new Intent(server, MyPage.class);
		server.startTarget(intent);
	}
}
