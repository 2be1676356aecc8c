/*
 * Receives the result of a password-change request and first dismisses any progress dialog. When
 * arg1 is 1 the new password is saved locally. Any other value opens a confirm dialog reporting
 * that the server is not ready, answered by the screen under request id 9.
 */
package com.velteto.ui.setup;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class PasswordChangeHandler extends Handler {
	final PasswordChange passwordChange;

	PasswordChangeHandler(PasswordChange passwordChange) {
		this.passwordChange = passwordChange;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (passwordChange.progressDialog != null)
			passwordChange.progressDialog.dismiss();
		
		switch (msg.arg1) {
		case 1:
			passwordChange.saveLocalPassword(); // complete, save to local.
			break;
		default: {
			ConfirmDialog dialog = new ConfirmDialog(passwordChange);
			dialog.setListener(passwordChange);
			dialog.show();
			dialog.setContent(
					passwordChange.getString(R.string.password),
					passwordChange.getString(R.string.serverNotReady),
					passwordChange.getString(R.string.yes),
					passwordChange.getString(R.string.no),
					true, false, 9, 0);
		}
		}
	}
}
