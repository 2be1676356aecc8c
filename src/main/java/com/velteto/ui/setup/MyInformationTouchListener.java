/*
 * Observes touches on the profile views without acting on them, and returns false so the click
 * listeners still receive the events.
 */
package com.velteto.ui.setup;

import android.view.MotionEvent;
import android.view.View;

class MyInformationTouchListener implements View.OnTouchListener {
	final MyInformation information;

	MyInformationTouchListener(MyInformation information) {
		this.information = information;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return false;
	}

}
