/*
 * Opens the profile editor with the member record that LoadUserInfoRunnable stored on the setup
 * screen, copying each field of userInfo into an intent extra. It does this for every message,
 * whatever its code.
 */
package com.velteto.ui.setup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SetupHandler extends Handler {
	final Setup setup;

	SetupHandler(Setup setup) {
		this.setup = setup;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// If userInfo is still null, or starting the activity fails, the exception is swallowed
		// and nothing opens.
		try {
			Intent intent = new Intent(setup.context, MyInformation.class);

			intent.putExtra("userid", setup.userInfo.memberId);
			intent.putExtra("password", setup.userInfo.password);
			intent.putExtra("name", setup.userInfo.name);
			intent.putExtra("citizennumber", setup.userInfo.citizenNumber);
			intent.putExtra("phone", setup.userInfo.mobile);
			intent.putExtra("sponsor", setup.userInfo.sponsor);
			intent.putExtra("dealer_mname", setup.userInfo.dealerName);
			intent.putExtra("email", setup.userInfo.email);

			setup.startActivity(intent);
		} catch (Exception e) {
			;
		}
	}
}
