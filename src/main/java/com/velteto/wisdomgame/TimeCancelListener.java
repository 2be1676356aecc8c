/*
 * Dialog button handler that closes the GameTimeMode activity; the pressed button is not examined.
 */
package com.velteto.wisdomgame;

import android.content.DialogInterface;

class TimeCancelListener implements DialogInterface.OnClickListener {
	final GameTimeMode mode;

	TimeCancelListener(GameTimeMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.mode.finish();
	}
}
