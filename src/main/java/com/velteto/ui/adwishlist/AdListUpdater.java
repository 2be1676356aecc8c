/*
 * Runs on the UI thread after AdListLoader finishes, copying the fetched ads into the activity and
 * rebuilding its list container. An empty result shows a centered hint text instead of the list,
 * and any exception shows an error toast.
 */
package com.velteto.ui.adwishlist;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.Advertisement.AdListData;
import com.velteto.util.ToastUtils;

class AdListUpdater implements Runnable {

	final AdListLoader loader;
	AdListUpdater(AdListLoader l){
		loader=l;
	}
	
	public void run() {
		try {
			loader.wish.ads = loader.request.getAdList();
	    	int size = loader.wish.ads.size();

	    	//clear container for all views
	    	loader.wish.listContainer.removeAllViews();
	    	//if no wish then add hint
	    	if (size<=0) {
	    		ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 100);
	    		TextView nodata = new TextView(loader.wish.context);
	    		nodata.setText(loader.wish.getResources().getString(R.string.no_wish_data));
	    		nodata.setTextColor(0xFF000000);
	    		nodata.setTextSize(18);
	    		nodata.setGravity(Gravity.CENTER);
	    	    loader.wish.listContainer.addView(nodata, textParams);
	    	}
	    	else {
		    	//if has ad then refresh to view
		    	loader.wish.listContainer.addView(loader.wish.listView, loader.wish.listParams);
		    	// The adapter is not cleared here; showLoadingDialog clears it before each load it
		    	// starts, so a refresh does not add the same items twice.
		    	for(int i=0; i<size; i++){
		            AdListData ad = (AdListData) loader.wish.ads.get(i);
		            loader.wish.adapter.addItem(ad);
		    	}
	    	}
		} catch (Exception e) {
			ToastUtils.showToast(loader.wish.context, loader.wish.getResources().getString(R.string.loading_ad_error));
		}
    	// These run after both success and failure, so loadingAds is always cleared and a later
    	// refresh or item tap is allowed again.
    	loader.wish.adapter.notifyDataSetChanged();
    	loader.wish.loadingAds = false;
	}

}
