/*
 * Touch listener for InstallPackage that handles no action: the switch has no cases, so it always
 * returns false and the view's own touch handling still runs.
 */
package com.velteto.ui;

import android.view.MotionEvent;
import android.view.View;

class InstallTouchListener implements View.OnTouchListener {

	InstallTouchListener(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {

		}
		return handled;
	}

	final InstallPackage installPackage;
}
