/*
 * Background task that fetches the wished ad list: it flags the screen as loading, requests ads
 * for the stored user id with a filter built from stored call data, then passes itself to
 * AdListUpdater on the UI thread.
 */
package com.velteto.ui.adwishlist;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdCallStore;

class AdListLoader implements Runnable{
	
	final AdListWish wish;
	AdListLoader(AdListWish w){
		wish=w;
	}
	
	com.velteto.Advertisement.AdListLoader request;
	public void run() {
		wish.loadingAds = true;
		String memid = new PreferenceStore(wish.context).getUserId();
		String params = "userid="+memid;
		request = new com.velteto.Advertisement.AdListLoader("http://ads.example/mobile/app/get_adlist_wish.php", params);
		request.loadWithFilter(new AdCallStore(wish.context).buildResponseXml());
		wish.runOnUiThread(new AdListUpdater(this));
	}

}
