/*
 * Touch listener that acts on no event and returns false. Touches are therefore never consumed,
 * and the view's normal handling still runs.
 */
package com.velteto.ui.join;

import android.view.MotionEvent;
import android.view.View;

class Step1TouchListener implements View.OnTouchListener {
	final Join_v2_step1 activity;

	Step1TouchListener(final Join_v2_step1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		}
		return false;
	}
}
