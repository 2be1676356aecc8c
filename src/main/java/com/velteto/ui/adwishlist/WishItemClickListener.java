/*
 * Opens AdListWishView for a tapped list item, passing the ad's id, image file path, wish id, link
 * and phone number as intent extras. Taps are ignored while a load is running.
 */
package com.velteto.ui.adwishlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velteto.R;
import com.velteto.Advertisement.AdListData;
import com.velteto.util.ItemSelectListener;
import com.velteto.util.ToastUtils;

class WishItemClickListener implements ItemSelectListener {

	final AdListWish wish;
	WishItemClickListener(AdListWish w){
		wish=w;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		if (!wish.loadingAds) {
			// Dismisses any leftover progress dialog before leaving the list.
			if(wish.progressDialog!=null)wish.progressDialog.dismiss();
			
			try {
		    	AdListData ad = (AdListData) wish.adapter.getItem(position);

    			String url = ad.getEndFile();
    			Integer wishid = ad.getWishId();
    			String adUrl = ad.getUrl();
        		Intent intent = new Intent(wish.context, AdListWishView.class);
            	intent.putExtra("adid", ad.getAdId());
            	// The ad's end file is passed under "call", which AdListWishView reads as the
            	// image path.
            	intent.putExtra("call", url);
            	intent.putExtra("wishid", wishid);
            	intent.putExtra("adUrl", adUrl);
            	intent.putExtra("callnum", ad.getSpecialText());
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	wish.startActivity(intent);				
			} 
			catch(Exception e) {
				ToastUtils.showToast(wish.context, wish.getResources().getString(R.string.error_occured));
			}
		}
	}

}
