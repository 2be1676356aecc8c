/*
 * Installs the fetched ads in the list adapter on the UI thread and notifies the adapter whatever
 * the outcome.
 */
package com.velteto.ui.adlist;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class VersionedAdPopulator implements Runnable {

	final VersionedAdLoader loader;

	VersionedAdPopulator(final VersionedAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			loader.adList.items = loader.request.getAds();
			// An empty or failed load leaves the adapter items unchanged and clears loadedMedia so
			// the right tab can reload.
			if (loader.adList.items.size() == 0) {
				loader.adList.loadedMedia = false;
			} else {
				loader.adList.listAdapter.setItems(loader.adList.items);
			}
		} catch (Exception e) {
			ToastUtils.showToast(loader.adList.context, loader.adList.getResources().getString(R.string.alert_no_net));
			loader.adList.loadedMedia = false;
		}
		
		loader.adList.listAdapter.notifyDataSetChanged();
	}
	
}
