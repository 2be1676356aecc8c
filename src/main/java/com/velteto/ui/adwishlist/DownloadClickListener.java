/*
 * Download button handler that builds a download URL from the ad id and stored user id, then asks
 * for confirmation before AdListWishView opens it.
 */
package com.velteto.ui.adwishlist;

import android.view.View;

import com.velteto.adpoints.PreferenceStore;

class DownloadClickListener implements android.view.View.OnClickListener {

	final AdListWishView view;
	DownloadClickListener(AdListWishView v){
		view=v;
	}

	@Override
	public void onClick(View arg) {
		String memid = new PreferenceStore(view.context).getUserId();
		String url = "http://ads.example/mobile/app/download_url.php?adid="+view.adId+"&memid="+memid;
		view.confirmDownload(url);
	}

}
