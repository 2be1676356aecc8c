/*
 * Cancels the ApkDownloadTask with interruption when the progress dialog's Cancel button is
 * pressed.
 */
package com.velteto.ui;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnClickListener {

	ProgressCancelListener(ApkDownloadTask downloadTask) {
		task = downloadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.cancel(true);
	}

	final ApkDownloadTask task;
}
