/*
 * Loads the ad list on a worker thread, stores each ad and starts one daemon AdUpdater per ad,
 * whose reports go to AdHandler. startFetch begins the chain, and AdFetchThread then calls
 * onAdListLoaded. That callback resets the counters that AdHandler counts down and uses for its
 * progress messages to uiHandler. The constructor decides the query: a non-zero adId selects one
 * ad, otherwise the userId is used.
 */
package com.velteto.adpoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.velteto.Advertisement.AdConfig;
import com.velteto.Advertisement.AdListData;
import com.velteto.Advertisement.AdListLoader;
import com.velteto.Advertisement.AdUpdater;
import com.velteto.device.store.AdRepository;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class AdLoader {
	Context context;
	Handler uiHandler;
	int adId = 0;
	String userId = "";
	boolean enabled = false;
	/**
	 * These three counters are shared with AdHandler and rewritten on each onAdListLoaded.
	 */
	int totalCount = 0;
	int pendingCount = 0;
	int completedCount = 0;
	
	/**
	 * Receives AdUpdater reports; it is created during construction, so it uses the looper of the
	 * constructing thread.
	 */
	Handler handler = new AdHandler(this);

	public AdLoader(Context context, Handler handler) {
		this.context = context;
		this.uiHandler = handler;
	}

	public AdLoader(Context context, Handler handler, int adId) {
		this.context = context;
		this.uiHandler = handler;
		this.adId = adId;
	}

	public AdLoader(Context context, Handler handler, String userId) {
		this.context = context;
		this.uiHandler = handler;
		this.userId = userId;
	}

	public void startFetch() {
		AdFetchThread fetchThread = new AdFetchThread(this, this.adId);
		fetchThread.start();
	}

	@SuppressLint("HandlerLeak")
	public void onAdListLoaded(AdListLoader loader) {
		ArrayList<?> list = loader.getAdList();
		ArrayList<?> adsList = list;
		// Any exception is swallowed, including a null list; if size() fails, totalCount keeps its
		// earlier value.
		try{
			int size = adsList.size();
			this.totalCount = size;
			// Three replies are expected per ad, so 4 ads give totalCount 4 and pendingCount 12.
			this.pendingCount = size * 3;
			for (int i = 0; i < size; i++) {
				AdListData adData = (AdListData) adsList.get(i);
				// Each ad is saved through a fresh AdRepository before its updater starts.
				new AdRepository(context).insertAd(adData);
				AdConfig adItem = new AdConfig(adData.getAdId(), adData.getImageUrl(), adData.getImageFile(), adData.getCallNumber(), adData.getCallFile(), adData.getEndText(), adData.getEndFile(), adData.getVersion());
				// The updater receives the inverse of enabled, so setEnabled must be called before
				// this callback to take effect.
				AdUpdater adUpdater = new AdUpdater(context, handler, adItem, !enabled);
				adUpdater.setDaemon(true);
				adUpdater.start();
			}
		}catch (Exception e) {
			
		}		
		// No ad (an empty list, or none read): no updater will report, so the wait ends here.
		if (this.totalCount == 0 && this.uiHandler != null)
			this.uiHandler.obtainMessage(21, 2, 0, "complete").sendToTarget();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
