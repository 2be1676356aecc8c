/*
 * Wraps a task so that the progress dialog shown for it can be dismissed once the task returns.
 */
package com.vk.adplatform;

import android.app.ProgressDialog;
import android.util.Log;

class DismissingRunnable implements Runnable {

	private final boolean dismissOnFinish;
	private final ProgressDialog dialog;
	private final Runnable task;

	/**
	 * Runs the task, then dismisses the dialog if requested.
	 */
	DismissingRunnable(Runnable task, boolean dismissOnFinish,
			ProgressDialog dialog) {
		this.task = task;
		this.dismissOnFinish = dismissOnFinish;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Runs on the caller's thread; if the task throws, the dismiss below is skipped.
		this.task.run();
		// Errors from dismiss are only logged, under the tag "TAG".
		try {
			if (this.dismissOnFinish)
				this.dialog.dismiss();
		} catch (Exception e) {
			Log.d("TAG", e.getMessage());
		}
	}
}
