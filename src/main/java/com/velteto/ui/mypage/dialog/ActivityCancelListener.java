/*
 * Turns a dialog cancel into a back-key press on the given activity by calling onKeyDown with
 * KEYCODE_BACK and a null KeyEvent.
 */
package com.velteto.ui.mypage.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class ActivityCancelListener implements DialogInterface.OnCancelListener {
	Activity activity = null;

	public ActivityCancelListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface arg0) {
		this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

}
