/*
 * Closes the prize wheel screen when its close button is tapped.
 */
package com.velteto.ui.prize;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final Prize prize;
	
	CloseClickListener(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void onClick(View v) {
		prize.finish();
	}
	
}
