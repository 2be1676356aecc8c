/*
 * Ticks on the download task's timer. Each second it sends the current progress to
 * DownloadHandler, then sends the completion message once progress hits 100.
 */
package com.vk.adplatform;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final ApkDownloadTask2 task;

	ProgressTimerTask(ApkDownloadTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		if (this.task.dotsToggle) {
			this.task.dotsToggle = false;
			// Example: a progress of 42 alternates between "42.." and "42..." on successive ticks.
			message.obj = (new StringBuilder(String
					.valueOf(this.task.progress)).append("..").toString());
		} else {
			this.task.dotsToggle = true;
			message.obj = (new StringBuilder(String
					.valueOf(this.task.progress)).append("...").toString());
		}
		this.task.handler.sendMessage(message);
		// Checked after the progress message is sent, so the final 100% update goes out before the
		// timer stops.
		if (this.task.progress == Integer.valueOf(100).intValue()) {
			this.task.timer.cancel();
			this.task.handler.sendEmptyMessage(1);
		}
	}
}
