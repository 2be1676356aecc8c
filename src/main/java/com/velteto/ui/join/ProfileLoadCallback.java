/*
 * Runs on the UI thread after ProfileLoader has parsed the reply. It copies the parsed member into
 * Research and reports the outcome to Research's result handler.
 */
package com.velteto.ui.join;

import android.os.Message;

class ProfileLoadCallback implements Runnable {
	final ProfileLoader task;

	ProfileLoadCallback(final ProfileLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.research.memberInfo = task.task.getMember();
		// A null member sends message 17, for which the result handler has no case; any other
		// member sends 16, which prefills the form.
		if (task.research.memberInfo == null) {
			final Message msg = task.research.resultHandler.obtainMessage();
			msg.what = 17;
			task.research.resultHandler.sendMessage(msg);
		} else {
			final Message msg = task.research.resultHandler.obtainMessage();
			msg.what = 16;
			task.research.resultHandler.sendMessage(msg);
		}
	}
}
