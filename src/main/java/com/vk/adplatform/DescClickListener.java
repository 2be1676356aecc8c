/*
 * Closes the description activity on any click, whatever the view.
 */
package com.vk.adplatform;

import android.view.View;

class DescClickListener implements View.OnClickListener {

	final VsWallOffersPointDescActivity activity;

	DescClickListener(VsWallOffersPointDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
