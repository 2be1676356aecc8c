/*
 * Clicking the refresh control reloads the ad list through the list's loadData.
 */
package com.velteto.ui.adlist;

import android.view.View;

class AdRefreshListener implements View.OnClickListener {
	final AdList adList;
	
	AdRefreshListener(final AdList adList) {
		this.adList = adList;
	}
	
	@Override
	public void onClick(View view) {

		adList.loadData();
		
	}
}
