/*
 * Opens the ad viewer for a tapped list item, passing the item's ad id, image file name, URL,
 * special text and download URL as intent extras. Taps are ignored while a list load is running.
 */
package com.velteto.ui.adlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velteto.R;
import com.velteto.Advertisement.AdListData;
import com.velteto.util.ItemSelectListener;
import com.velteto.util.ToastUtils;

class AdItemClickHandler implements ItemSelectListener {
	final AdList adList;

	AdItemClickHandler(final AdList adList) {
		this.adList = adList;
	}

	@Override
	public void onItemSelected(final AdapterView parent, final View view, final int pos,
			final long id) {

		// ========= if update not completed =======
		if (adList.loadedFlag) {
			// loadedFlag is true from the start of AdListLoader.run until AdListPopulator
			// finishes, so the adapter may be mid-update.
			return;
		}
		if (adList.dialog != null) {
			adList.dialog.dismiss();
		}

		try {
			// ======== get the selected item =======
			AdListData rm = (AdListData) adList.adapter.getItem(pos);

			// ======== get the details of ads =========
			int adid = rm.getAdId();
			String fileName = rm.getEndFile();
			String url = rm.getUrl();
			String callNumber = rm.getSpecialText();
			String downloadUrl = rm.getDownloadUrl();
			
			Intent intent = new Intent(adList.context, AdViewer.class);
			
			intent.putExtra("adid", adid);
			intent.putExtra("imagefilename", fileName);
			intent.putExtra("url", url);
			intent.putExtra("callnumber", callNumber);
			intent.putExtra("download_url", downloadUrl);
			
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			adList.startActivity(intent);

		} catch (Exception e) {
			// Any failure, such as a bad position or an item that is not AdListData, ends in a
			// generic error toast instead of a crash.
			ToastUtils.showToast(adList.context, adList.getString(R.string.error_occured));
		}
	}
}
