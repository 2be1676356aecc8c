/*
 * Shows a short toast, on the detail activity's application context, saying the app has finished
 * installing.
 */
package com.vk.adplatform;

import android.widget.Toast;

class InstalledToastTask implements Runnable {
	final VsWallOffersListDetailActivity activity;

	InstalledToastTask(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.context.getApplicationContext(), "该应用已经安装完成", Toast.LENGTH_SHORT).show();
	}
}
