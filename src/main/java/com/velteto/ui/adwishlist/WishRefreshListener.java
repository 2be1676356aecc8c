/*
 * Refresh button handler that reloads the list only when no load is already running.
 */
package com.velteto.ui.adwishlist;

import android.view.View;

class WishRefreshListener implements View.OnClickListener {

	final AdListWish wish;
	WishRefreshListener(AdListWish w){
		wish=w;
	}
	
	@Override
	public void onClick(View v) {
		wish.refreshIfIdle();					
	}

}
