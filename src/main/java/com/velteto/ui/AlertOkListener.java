/*
 * Finishes the Alert screen on click, first recording a confirmation for the "alert" category in
 * NewsStore when the checkbox is ticked.
 */
package com.velteto.ui;

import android.view.View;

import com.velteto.device.store.NewsStore;

class AlertOkListener implements View.OnClickListener {

	AlertOkListener(Alert alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View view) {
		if (alert.checkBox.isChecked()) {
			new NewsStore(alert.context).confirmCategory("alert");
		}

		alert.finish();
	}

	final Alert alert;
}
