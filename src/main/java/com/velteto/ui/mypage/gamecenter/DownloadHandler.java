/*
 * Applies download status messages from ApkDownloadThread on the handler's thread. What 0 rewrites
 * the owner's notification with its current progress, 1 removes the notification and shows a
 * finished toast, and 2 removes it and shows a network failure toast.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velteto.R;

class DownloadHandler extends Handler {
	final ApkDownloadThread owner;
	DownloadHandler(ApkDownloadThread owner) {this.owner = owner;}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 0:
				// The text takes owner.progress directly; the msg.obj set by the timer task is not
				// read.
				owner.notification.setLatestEventInfo(owner.context,
						owner.context.getString(R.string.app_name),
						owner.context.getString(R.string.downloading)
								+ this.owner.progress + "%",
						owner.pendingIntent);
				owner.notificationManager.notify(Integer.valueOf(owner.notifyId),
						owner.notification);
				break;
			case 1:
				owner.notificationManager.cancel(Integer.valueOf(owner.notifyId));
				Toast.makeText(owner.context,
						owner.context.getString(R.string.download_finished),
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				owner.notificationManager.cancel(Integer.valueOf(owner.notifyId));
				Toast.makeText(owner.context,
						owner.context.getString(R.string.network_failure),
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}
