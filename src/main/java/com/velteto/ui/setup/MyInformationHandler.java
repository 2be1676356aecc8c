/*
 * Receives the result of a profile submission and first dismisses any progress dialog. When arg1
 * is 1 the screen closes. Any other value opens a confirm dialog saying the server is not ready,
 * with the screen as its listener and 9 as its request id.
 */
package com.velteto.ui.setup;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class MyInformationHandler extends Handler {
	final MyInformation information;

	MyInformationHandler(MyInformation information) {
		this.information = information;
	}

	@Override
	public void handleMessage(Message msg) {
		if (information.progressDialog != null)
			information.progressDialog.dismiss();

		switch (msg.arg1) {
		case 1:
			information.finish();
			break; // exit
		default: {
			ConfirmDialog dialog = new ConfirmDialog(information);
			dialog.setListener(information);
			dialog.show();
			dialog.setContent(
					information.getString(R.string.password),
					information.getString(R.string.serverNotReady),
					information.getString(R.string.yes),
					information.getString(R.string.no), true, false, 9, 0);
		}
		}
	}
}
