/*
 * Shows a long toast, on the detail activity's application context, saying the app has started
 * downloading.
 */
package com.vk.adplatform;

import android.widget.Toast;

class DownloadStartedToastTask implements Runnable {
	final VsWallOffersListDetailActivity activity;

	DownloadStartedToastTask(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.context.getApplicationContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
	}
}
