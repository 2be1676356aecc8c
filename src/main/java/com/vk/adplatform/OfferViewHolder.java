/*
 * Groups the icon and five text views that OfferListAdapter finds for one row.
 */
package com.vk.adplatform;

import android.widget.ImageView;
import android.widget.TextView;

class OfferViewHolder {
	public OfferViewHolder() {

	}

	ImageView icon;
	TextView title;
	TextView sizeText;
	TextView descText;
	TextView statusText;
	TextView pointsText;
}
