/*
 * Touch listener that returns false for every action, so no event is consumed and the view's own
 * click and touch handling still run.
 */
package com.velteto.ui.setup;

import android.view.MotionEvent;
import android.view.View;

class SetupTouchListener implements View.OnTouchListener {
	final Setup setup;

	SetupTouchListener(Setup act) {
		setup = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		default:
			return false;
		}
	}

}
