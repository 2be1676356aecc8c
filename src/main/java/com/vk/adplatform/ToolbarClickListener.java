/*
 * Routes clicks by view id: the back button finishes the list activity, the list content layout
 * opens the points description screen, and any other view is ignored.
 */
package com.vk.adplatform;

import com.velteto.R;
import android.content.Intent;
import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
	final VsWallOffersListActivity activity;

	ToolbarClickListener(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.detailBackButton:
				activity.finish();
				break;
			case R.id.listContentLayout:
				Intent intent = new Intent(activity, VsWallOffersPointDescActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
