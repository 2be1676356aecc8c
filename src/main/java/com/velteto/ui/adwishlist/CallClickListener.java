/*
 * Dial button handler that shows a confirm message first; the call starts only when onResult gets
 * request id 3.
 */
package com.velteto.ui.adwishlist;

import android.view.View;

import com.velteto.R;

class CallClickListener implements android.view.View.OnClickListener {

	final AdListWishView view;
	CallClickListener(AdListWishView v){
		view=v;
	}

	@Override
	public void onClick(View arg) {
		view.showMessage(view.getResources().getString(R.string.dial_message));
	}

}
