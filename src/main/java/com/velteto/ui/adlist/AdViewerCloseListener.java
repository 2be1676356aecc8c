/*
 * A click asks the viewer to download the ad image through downloadAdImage.
 */
package com.velteto.ui.adlist;

import android.view.View;

class AdViewerCloseListener implements View.OnClickListener {
	final AdViewer viewer;
	
	AdViewerCloseListener(final AdViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View view) {
		viewer.downloadAdImage();
	}
}
