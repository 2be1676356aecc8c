package com.velteto.ui.setup;

import android.view.View;

/**
 * Board Close button click listener,
 * finish activity.
 *
 */
class BoardCloseListener implements View.OnClickListener {
	final Board board;

	BoardCloseListener(Board board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		board.finish();
	}
}
