/*
 * Runs on the UI thread to copy the fetched apps into AppList's items and adapter, starting an
 * asset sync for each app and calling reportUsage once after the loop. An empty list or any
 * exception resets AppList.dataLoaded so the next onResume loads again.
 */
package com.velteto.ui.applist;

import com.velteto.R;
import com.velteto.app.AppListData;
import com.velteto.util.ToastUtils;

class AppListUpdater implements Runnable {

	final AppListLoader loader;
	
	AppListUpdater(AppListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
        try {
			loader.list.items = loader.fetcher.getApps();
			int length = loader.list.items.size();
			if (length == 0) AppList.dataLoaded = false;
			for (int i = 0; i<length; i ++) {
				AppListData item = (AppListData)loader.list.items.get(i);
				loader.list.startAppTask(item);
				loader.list.adapter.add(item);
			}
			loader.list.reportUsage();
        } catch (Exception e) {
			ToastUtils.showToast(loader.list.context, loader.list.getResources().getString(R.string.error_occured));
			AppList.dataLoaded = false;
        }
		// Outside the try, so the list view redraws and taps work again even after an error.
		loader.list.adapter.notifyDataSetChanged();
		loader.list.loading = false;
	
	}

}
