/*
 * Listener for the close button that finishes the AppList activity.
 */
package com.velteto.ui.applist;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AppList list;
	
	FinishClickListener(AppList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View view) {
		list.finish();
	}

}
