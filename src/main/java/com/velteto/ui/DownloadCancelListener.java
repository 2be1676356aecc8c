/*
 * Cancels the DownloadApkTask with interruption when the progress dialog's Cancel button is
 * pressed.
 */
package com.velteto.ui;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

	DownloadCancelListener(DownloadApkTask downloadApkTask) {
		this.task = downloadApkTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.cancel(true);
	}

	final DownloadApkTask task;
}
