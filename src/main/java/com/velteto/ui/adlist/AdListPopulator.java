/*
 * Copies the fetched ads into the list on the UI thread, starting each ad's download, saving it to
 * the repository and adding it to the adapter, then reports usage.
 */
package com.velteto.ui.adlist;

import com.velteto.Advertisement.AdListData;
import com.velteto.R;
import com.velteto.device.store.AdRepository;
import com.velteto.util.ToastUtils;

// ========= this class is to update the UI =================
class AdListPopulator implements Runnable {

	final AdListLoader loader;
	
	AdListPopulator(final AdListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			loader.adList.adsList = loader.request.getAdList(); 
			int size = loader.adList.adsList.size();
			// An empty result, or any exception below, clears initialLoaded so the next left-tab
			// click loads again.
			if (size == 0) {
				loader.adList.initialLoaded = false;
			}
			
			for(int i=0; i < size; i++) {
				AdListData rm = loader.adList.adsList.get(i);
				loader.adList.startAdDownload(rm);
				AdRepository ad = new AdRepository(loader.adList.context);
				ad.insertAd(rm);
				loader.adList.adapter.addItem(rm);					
			}
			
			loader.adList.reportUsage();
		} catch (Exception e) {
			ToastUtils.showToast(loader.adList.context, loader.adList.getResources().getString(R.string.alert_no_net));
			loader.adList.initialLoaded = false;
		}	
		
		loader.adList.adapter.notifyDataSetChanged();

		// Runs after both the success and failure paths, re-enabling item taps.
		loader.adList.loadedFlag = false;		
	}
	
}
