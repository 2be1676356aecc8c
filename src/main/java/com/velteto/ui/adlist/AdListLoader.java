/*
 * Fetches the user's ad list off the UI thread, then posts AdListPopulator to the UI thread, which
 * reads the result from the request field.
 */
package com.velteto.ui.adlist;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdRepository;
import com.velteto.ui.Splash;

import java.util.UUID;

/*
 *  Loads the ad list in the background
 */
// ================ class for background running ===================== 
class AdListLoader implements Runnable {
	final AdList adList;
	
	AdListLoader(final AdList adList) {
		this.adList = adList;
		request = null;
	}
	
	@Override
	public void run() {
		// Set first so AdItemClickHandler ignores taps until the populator clears it.
		adList.loadedFlag = true;
		String params = "userid=" + new PreferenceStore(this.adList.context).getUserId();
		request = new com.velteto.Advertisement.AdListLoader(params);
		request.load();
		
		Splash.sessionId = UUID.randomUUID();		
		AdRepository ad = new AdRepository(adList.context);
		ad.deleteStale();
		
		adList.runOnUiThread(new AdListPopulator(this));
	}




	com.velteto.Advertisement.AdListLoader request;
}
