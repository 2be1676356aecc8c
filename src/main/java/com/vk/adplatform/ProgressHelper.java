/*
 * Runs a task on a daemon thread, optionally behind a non-cancelable progress dialog that
 * DismissingRunnable closes when the task returns.
 */
package com.vk.adplatform;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {

	public static ProgressDialog show(Context context, Runnable task,
			boolean showDialog, String message) {
		ProgressDialog dialog = UiUtil
				.createProgressDialog(context, message);
		dialog.setCancelable(false);
		try {
			if (showDialog)
				dialog.show();

			DismissingRunnable dismissingRunnable = new DismissingRunnable(
					task, showDialog, dialog);
			Thread thread = new Thread(dismissingRunnable);
			thread.setDaemon(true);
			thread.start();
		} catch (Exception e) {
			// If showing the dialog or starting the thread throws, null is returned instead of the
			// dialog.
			dialog = null;
		}
		return dialog;
	}
}
