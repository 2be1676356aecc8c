/*
 * Routes clicks on the detail screen by view id. One fixed id closes the activity, the other
 * triggers its action, and any other id is ignored.
 */
package com.vk.adplatform;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

	final VsWallOffersListDetailActivity activity;

	ActivityClickListener(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case 2131362551:
			this.activity.finish();
			return;
		case 2131362564:
			this.activity.onActionClicked(this.activity);
			return;
		}
	}
}
