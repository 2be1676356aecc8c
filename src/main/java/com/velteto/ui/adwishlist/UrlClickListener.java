/*
 * Link button handler that opens the ad's URL through AdListWishView.openUrl; an empty URL does
 * nothing.
 */
package com.velteto.ui.adwishlist;

import android.view.View;

class UrlClickListener implements android.view.View.OnClickListener {

	final AdListWishView view;
	UrlClickListener(AdListWishView v){
		view=v;
	}

	@Override
	public void onClick(View arg) {
		view.openUrl(view.adUrl);
	}

}
