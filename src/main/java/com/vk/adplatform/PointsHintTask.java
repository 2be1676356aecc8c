/*
 * Shows a long toast, on the detail activity's application context, telling the user that using or
 * registering the app earns points.
 */
package com.vk.adplatform;

import android.widget.Toast;

class PointsHintTask implements Runnable {
	final VsWallOffersListDetailActivity activity;

	PointsHintTask(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.context.getApplicationContext(), "使用或者注册即可获得积分", Toast.LENGTH_LONG).show();
	}
}
