/*
 * Click listener whose handler is empty, so clicks on its view have no effect.
 */
package com.velteto.ui.adlist;

import android.view.View;

class AdViewerNoOpListener implements View.OnClickListener {
	final AdViewer viewer;
	
	AdViewerNoOpListener(final AdViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View arg0) {
	}
}
