package com.velteto.call;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;

class DownloadResultHandler extends Handler {
	
	final DownloadServer server;
	
	DownloadResultHandler(DownloadServer server) {
		this.server = server;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String text = msg.what == 1 
			? server.getString(R.string.text_app_downloaded) + "100%" 
			: server.getString(R.string.text_app_download_failed);
		server.notification.setLatestEventInfo(server, server.appName, text, null);
		server.notificationManager.notify(0, server.notification);
		if(msg.what == 1) {
			server.installApk();
		}
		server.stopSelf();
	}
}
