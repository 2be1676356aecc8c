/*
 * Closes the given MyAdvertisement activity when the view it is attached to is clicked.
 */
package com.velteto.ui.mypage.mypoints;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
	final MyAdvertisement activity;
	CloseOnClickListener(MyAdvertisement activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
