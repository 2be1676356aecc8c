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
		case R.id.buttonClose:
			passwordChange.exit();
			break;
		case 2131362409:
			passwordChange.exit();
			break;
		case R.id.buttonSend:
			passwordChange.submit();
			break;
		case R.id.submit:
			passwordChange.submit();
			break;
		}
	}
}
