/*
 * Dismisses the dialog it was built with when the web ad's close button is clicked.
 */
package com.EVTALIA.webad;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final WebAdDialog webAdDialog;

	DismissClickListener(WebAdDialog webAdDialog, Dialog dialog) {
		this.webAdDialog = webAdDialog;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
