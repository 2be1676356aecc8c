/*
 * Click handler that restarts the shake sequence through the activity's startShake, as a detected
 * shake does.
 */
package com.velteto.ui.setup;

import android.view.View;

class ShakeRetryClickListener implements View.OnClickListener {
	final ShakeActivity activity;

	ShakeRetryClickListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startShake();
	}
}
