/*
 * Selects the left tab: highlights it, sets mode 0, shows the grid instead of the list, and loads
 * data only while initialLoaded is false.
 */
package com.velteto.ui.adlist;

import android.view.View;

import com.velteto.R;

class AdTabFirstListener implements View.OnClickListener {
	final AdList adList;
	
	AdTabFirstListener(final AdList adList) {
		this.adList = adList;
	}
	
	@Override
	public void onClick(View view) {
		adList.leftTab.setBackgroundResource(R.drawable.tab_pressed);
		adList.rightTab.setBackgroundResource(R.drawable.tab_normal);
		
		adList.mode = 0;
		adList.listView.setVisibility(View.GONE);
		adList.gridView.setVisibility(View.VISIBLE);
		// AdListPopulator resets initialLoaded after an empty or failed load, so a later click
		// retries.
		if (!adList.initialLoaded) {
			adList.loadData();
			adList.initialLoaded = true;
		}
		
	}
	
}
