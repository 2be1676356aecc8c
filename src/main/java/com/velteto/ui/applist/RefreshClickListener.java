/*
 * Listener for the refresh button that clears and reloads the app list through loadAppList.
 */
package com.velteto.ui.applist;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final AppList list;
	
	RefreshClickListener(AppList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View view) {
		list.loadAppList();
	}

}
