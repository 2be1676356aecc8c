package com.vk.adplatform;

import android.content.Intent;
import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
	final VsWallOffersListActivity activity;

	ToolbarClickListener(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vswall_offerwall_toolbar_home:
				activity.finish();
				break;
			case R.id.vswall_offerwall_toolbar_help:
				Intent intent = new Intent(activity, VsWallOffersPointDescActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
