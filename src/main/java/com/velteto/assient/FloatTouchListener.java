/*
 * Closes the menu overlay when a finger lifts outside the menu's measured rectangle.
 */
package com.velteto.assient;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
	final FloatMainServer server;

	FloatTouchListener(FloatMainServer server) {
		this.server = server;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (server.floatView != null) {
			int[] temp = new int[2];
			server.menuLayout.getLocationInWindow(temp);

			// The menu's edges count as outside: for a 300-wide menu at x 100, a release at x 100
			// or 400 closes it, and anything strictly between keeps it open.
			server.touchX = temp[0];
			server.touchY = temp[1];
			if (event.getAction() == MotionEvent.ACTION_UP
					&& ((event.getX() <= server.touchX)
							|| (event.getX() >= server.touchX + server.menuWidth)
							|| (event.getY() <= server.touchY) || (event
							.getY() >= server.touchY + server.menuHeight))) {
				server.removeFloatView();
			}
		}
		// Returning false leaves the event unconsumed for the view's other handling.
		return false;
	}
}
