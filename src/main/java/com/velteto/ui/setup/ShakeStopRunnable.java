/*
 * Ends a shake: clears the activity's shaking flag, cancels vibration, then shows the ad dialog.
 */
package com.velteto.ui.setup;

class ShakeStopRunnable implements Runnable {
	final ShakeActivity activity;

	ShakeStopRunnable(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.shaking = false;
		activity.vibrator.cancel();
		activity.showAdDialog();
	}

}
