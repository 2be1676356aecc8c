/*
 * Click handler that makes the activity's main layout invisible; unlike GONE, it keeps its space.
 */
package com.velteto.ui.setup;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final ShakeActivity activity;

	HideViewClickListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.layoutMain.setVisibility(View.INVISIBLE);
	}
}
