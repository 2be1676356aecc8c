/*
 * Downloads one ad list on a background thread and hands the finished loader back to its AdLoader.
 */
package com.velteto.adpoints;

import com.velteto.Advertisement.AdListLoader;

class AdFetchThread extends Thread {
	final AdLoader owner;
	private final int adId;

	AdFetchThread(AdLoader owner, int adId) {
		this.owner = owner;
		this.adId = adId;
	}

	public void run() {
		AdListLoader loader;
		String query;
		// With adId 0 the query filters by the owner's userId, with null sent as an empty value,
		// instead of by ad id.
		if (adId == 0) {
			query = "userid=" + (owner.userId == null ? "" : owner.userId);
			loader = new AdListLoader(query);
		} else {
			query = "id=" + adId;
			loader = new AdListLoader(query);
		}
		loader.load();
		// onAdListLoaded therefore runs on this background thread, not on the UI thread.
		owner.onAdListLoaded(loader);
	}

}
