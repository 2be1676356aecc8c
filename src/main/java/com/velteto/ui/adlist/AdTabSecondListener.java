/*
 * Selects the right tab: highlights it, sets mode 1, shows the list instead of the grid, and loads
 * data only while loadedMedia is false.
 */
package com.velteto.ui.adlist;

import android.view.View;

import com.velteto.R;

class AdTabSecondListener implements View.OnClickListener {
	final AdList adList;
	
	AdTabSecondListener(final AdList adList) {
		this.adList = adList;
	}
	
	@Override
	public void onClick(View view) {
		adList.leftTab.setBackgroundResource(R.drawable.tab_normal);
		adList.rightTab.setBackgroundResource(R.drawable.tab_pressed);
		
		adList.mode = 1;
		adList.listView.setVisibility(View.VISIBLE);
		adList.gridView.setVisibility(View.GONE);
		// VersionedAdPopulator resets loadedMedia after an empty or failed load, so a later click
		// retries.
		if (!adList.loadedMedia) {
			adList.loadData();
			adList.loadedMedia = true;
		}
	}
}
