/*
 * Fetches version-specific ads off the UI thread, then posts VersionedAdPopulator, which reads the
 * request field.
 */
package com.velteto.ui.adlist;

import android.util.Base64;

import com.velteto.Advertisement.AdsLoader;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CommonUtils;

class VersionedAdLoader implements Runnable {
	final AdList adList;
	AdsLoader request;

	VersionedAdLoader(final AdList adList) {
		this.adList = adList;
		request = null;
	}

	@Override
	public void run() {
		// Flags 0 is Base64.DEFAULT, which ends the encoded user id with a line break; the app
		// version name follows as version.
		String params = "userid="
				+ Base64.encodeToString(new PreferenceStore(this.adList.context).getUserId().getBytes(), 0)
				+ "&version=" + CommonUtils.getAppVersionName(this.adList);
		
		request = new AdsLoader(params);
		request.load();
		adList.runOnUiThread(new VersionedAdPopulator(this));
	}
}
