/*
 * Forwards a list item click to the ad list's onAction with the clicked position and a second
 * argument of 0.
 */
package com.velteto.ui.adlist;

import android.view.View;
import android.widget.AdapterView;

class AdItemSelectListener implements AdapterView.OnItemClickListener {
	final AdList adList;
	
	AdItemSelectListener(final AdList adList) {
		this.adList = adList;
	}
	
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		adList.onAction(arg2, 0);
	}
}
