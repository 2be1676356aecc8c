/*
 * Listener for the download dialog's cancel button; cancel(true) interrupts the worker and makes
 * ApkDownloadTask end in onCancelled.
 */
package com.velteto.ui.applist;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	
	final ApkDownloadTask task;

	CancelDownloadListener(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int button) {
		task.cancel(true);
	}
}
