/*
 * Closes the Alert screen when the attached view is clicked, without recording any choice.
 */
package com.velteto.ui;

import android.view.View;

class AlertCloseListener implements View.OnClickListener {

	AlertCloseListener(Alert alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View view) {
		alert.finish();
	}

	final Alert alert;
}
