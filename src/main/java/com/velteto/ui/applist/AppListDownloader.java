/*
 * Reads the stored user id and sends it, together with AppList's appId, to the download-report
 * endpoint, ignoring the reply. Errors are printed, and a NoOpRunnable is then posted to the UI
 * thread.
 */
package com.velteto.ui.applist;

import android.util.Log;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.HttpUtil;

class AppListDownloader implements Runnable {
	
	final AppList list;
	
	AppListDownloader(AppList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.memberId = new PreferenceStore(list.context).getUserId();
		String path = "http://service.example/mobile/app/download_applist.php";
		String params = "memid=" + list.memberId + "&appid=" + list.appId;
		// The full URL built here is only logged; the request itself takes the path and params
		// separately.
		String url = new StringBuilder(String.valueOf(path)).append("?").append(params).toString();
		Log.d("TAG", url);
		try {
			HttpUtil.request("http://service.example/mobile/app/download_applist.php", params).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		list.runOnUiThread(new NoOpRunnable(this));
	}

}
