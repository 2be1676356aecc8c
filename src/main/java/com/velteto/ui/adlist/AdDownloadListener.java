/*
 * Builds the download URL for the viewer's ad and the stored member id on click, and hands it to
 * the viewer's confirmOpenUrl instead of opening it directly.
 */
package com.velteto.ui.adlist;

import android.view.View;

import com.velteto.adpoints.PreferenceStore;

class AdDownloadListener implements View.OnClickListener {

	final AdViewer viewer;
	
	AdDownloadListener(final AdViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View arg0) {
		String memberId = new PreferenceStore(viewer.context).getUserId();
		String url = "http://ads.example/mobile/app/download_url.php?adid=" + viewer.adId + "&memid=" + memberId;

		viewer.confirmOpenUrl(url);
	}
}
