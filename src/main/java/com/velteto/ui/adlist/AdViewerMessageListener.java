/*
 * A click asks the viewer to confirm a call, passing the call_message string as the prompt text.
 */
package com.velteto.ui.adlist;

import android.view.View;

import com.velteto.R;

class AdViewerMessageListener implements View.OnClickListener {

	final AdViewer viewer;
	
	AdViewerMessageListener(final AdViewer viewer) {
		this.viewer = viewer;
	}
	@Override
	public void onClick(View view) {
		viewer.confirmCall(viewer.getResources().getString(R.string.call_message));
	}

}
