/*
 * Dialog button handler that closes the Game activity; the pressed button index is not examined.
 */
package com.velteto.wisdomgame;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final Game game;

	CancelListener(Game game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.game.finish();
	}
}
