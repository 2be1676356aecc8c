/*
 * Close button handler that hides the button and starts recording the ad's point through
 * hideAndRecord.
 */
package com.velteto.ui.adwishlist;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	final AdListWishView view;
	CloseClickListener(AdListWishView v){
		view=v;
	}

	@Override
	public void onClick(View arg) {
		view.hideAndRecord();
	}

}
