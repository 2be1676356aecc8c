/*
 * Click handler whose only action is a call to the activity's closeScreen.
 */
package com.velteto.ui.setup;

import android.view.View;

class ShakeStartClickListener implements View.OnClickListener {
	final ShakeActivity activity;

	ShakeStartClickListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.closeScreen();
	}
}
