/*
 * Opens an offer when a row of the wall list is tapped, reading the item at that position from the
 * activity's offers list. A type 1 offer with a download URL starts VsActivity with that URL as
 * includeUrl. Every other type opens the detail activity with the serialized item under
 * wall_list_data and a clicked flag of 1.
 */
package com.vk.adplatform;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class OfferItemClickListener implements AdapterView.OnItemClickListener {
	final VsWallOffersListActivity activity;

	OfferItemClickListener(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores taps that arrive while the list is null or empty, or when the position lies past
		// its end, for example before loading finishes.
		if (activity.offers == null || activity.offers.size() == 0 || position >= activity.offers.size()) {
			return;
		}
		// 如果type=1，直接打开下载地址。否则跳到详情界面。
		if (1 == ((OfferItem) activity.offers.get(position)).getType()) {
			// A type 1 offer with a null URL does nothing at all; it does not fall back to the
			// detail screen.
			if (((OfferItem) activity.offers.get(position)).getDownloadUrl() != null) {
				Intent intent = new Intent(activity, VsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("includeUrl", ((OfferItem) activity.offers.get(position)).getDownloadUrl());
				activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(activity, VsWallOffersListDetailActivity.class);
			intent.putExtra("wall_list_data", (Serializable) activity.offers.get(position));
			intent.putExtra("clicked", 1);
			activity.startActivity(intent);
		}
	}
}
