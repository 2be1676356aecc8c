/*
 * Shows a long toast, on the activity's application context, saying the app is already downloading
 * and need not be fetched again.
 */
package com.vk.adplatform;

import android.widget.Toast;

class AlreadyDownloadingToastTask implements Runnable {
	final VsWallOffersListDetailActivity activity;

	AlreadyDownloadingToastTask(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.context.getApplicationContext(), "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();
	}
}
