/*
 * Plain holder for the item views AdAdapter looks up in bindView; it has no behavior.
 */
package com.velteto.Advertisement;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{
	ImageView iconView;
	ImageView bannerView;
	LinearLayout infoLayout;
	TextView titleView;
	LinearLayout telLayout;
	LinearLayout urlLayout;
	LinearLayout downLayout;

	ViewHolder()
	{
	}
}
