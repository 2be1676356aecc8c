/*
 * Routes clicks on the password-change screen by view id. The cancel, close and back buttons all
 * exit. Either of the two submit buttons sends the new password.
 */
package com.velteto.ui.setup;

import android.view.View;

import com.velteto.R;

class PasswordChangeClickListener implements View.OnClickListener {
	final PasswordChange passwordChange;

	PasswordChangeClickListener(PasswordChange passwordChange) {
		this.passwordChange = passwordChange;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_change_cancel:
		case R.id.common_close_button:
			passwordChange.exit();
			break;
		case R.id.common_back_button:
			passwordChange.exit();
			break;
		case R.id.password_change_submit:
			passwordChange.submit();
			break;
		case R.id.submit:
			passwordChange.submit();
			break;
		}
	}
}
