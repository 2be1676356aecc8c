/*
 * Click listener whose only action, for any view it is attached to, is to call checkUserId on the
 * join step activity.
 */
package com.velteto.ui.join;

import android.view.View;

class Step1ClickListener implements View.OnClickListener {
	final Join_v2_step1 activity;

	Step1ClickListener(final Join_v2_step1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.checkUserId();
	}
}
