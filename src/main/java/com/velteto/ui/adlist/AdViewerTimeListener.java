/*
 * A click opens the URL stored in the viewer's url field through openUrl.
 */
package com.velteto.ui.adlist;

import android.view.View;

class AdViewerTimeListener implements View.OnClickListener {

	final AdViewer viewer;
	
	AdViewerTimeListener(final AdViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View view) {
		viewer.openUrl(viewer.url);
	}
}
