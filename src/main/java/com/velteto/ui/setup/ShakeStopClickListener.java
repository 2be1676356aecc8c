/*
 * Click handler that passes every click to a single ShakeActivity method and does nothing else.
 */
package com.velteto.ui.setup;

import android.view.View;

class ShakeStopClickListener implements View.OnClickListener {
	final ShakeActivity activity;

	ShakeStopClickListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.shareToWeChat();
	}
}
