/*
 * Marks AppList as loading, fetches the app list for the stored user id and sets a new random
 * Splash.sessionId. It then posts AppListUpdater through runOnUiThread, so the adapter changes
 * happen on the UI thread.
 */
package com.velteto.ui.applist;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.Splash;

import java.util.UUID;

class AppListLoader implements Runnable {

	final AppList list;
	/**
	 * Kept as a field so AppListUpdater can read getApps after load has returned.
	 */
	com.velteto.app.AppListLoader fetcher;


	AppListLoader(AppList list) {
		this.list = list;
		fetcher = null;
	}
	@Override
	public void run() {
		list.loading = true;
		String parameters = "userid=" + new PreferenceStore(list.context).getUserId();
		fetcher = new com.velteto.app.AppListLoader(parameters);
		fetcher.load();
		Splash.sessionId = UUID.randomUUID();
		list.runOnUiThread(new AppListUpdater(this));
	}

}
