/*
 * Turns the download task's message codes into UI. Code 0 refreshes the progress notification, 1
 * cancels it and shows a done toast, and 2 cancels it and shows a failure toast; other codes are
 * ignored.
 */
package com.vk.adplatform;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {

	final ApkDownloadTask2 task;

	DownloadHandler(ApkDownloadTask2 task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		case 0:
			// Reads the task's progress field directly; the text ProgressTimerTask puts in
			// message.obj is not used.
			task.activity.notification.setLatestEventInfo(
					task.activity.context,
					"正在下载 " + task.fileName + ".apk",
					"下载已经完成:" + task.progress + "%", task.activity.pendingIntent);
			task.activity.notificationManager.notify(
					Integer.valueOf(task.appId).intValue(),
					task.activity.notification);
			return;
		case 1:
			this.task.activity.notificationManager.cancel(
					Integer.valueOf(this.task.appId).intValue());
			Toast.makeText(this.task.activity.context,
					"下载完成!\n安装注册使用几分钟即可获得积分", Toast.LENGTH_LONG).show();
			return;
		case 2:
			this.task.activity.notificationManager.cancel(
					Integer.valueOf(this.task.appId).intValue());
			Toast.makeText(this.task.activity.context,
					"下载失败,请稍后再试", Toast.LENGTH_LONG).show();
			return;
		}
	}
}
