/*
 * Restarts the offer load on tap, but only while the activity's isLoading flag is true, which
 * OffersHandler sets after a failed or empty load.
 */
package com.vk.adplatform;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final VsWallOffersListActivity activity;

	RetryClickListener(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.isLoading) {
			activity.loadOffers();
		}
	}
}
