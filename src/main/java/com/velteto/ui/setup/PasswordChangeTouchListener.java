/*
 * Observes touches on the password-change views without acting on them, and returns false so the
 * click listeners still fire.
 */
package com.velteto.ui.setup;

import android.view.MotionEvent;
import android.view.View;

class PasswordChangeTouchListener implements View.OnTouchListener {
	final PasswordChange passwordChange;

	PasswordChangeTouchListener(PasswordChange passwordChange) {
		this.passwordChange = passwordChange;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return false;
	}

}
