/*
 * Passes the detector's shake callback to the activity, which starts its shake sequence.
 */
package com.velteto.ui.setup;

class ShakeDetectedListener implements ShakeListener {
	final ShakeActivity activity;

	ShakeDetectedListener(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void onShake() {
		activity.startShake();
	}
}
