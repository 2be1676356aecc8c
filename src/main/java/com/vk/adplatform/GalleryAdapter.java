/*
 * Feeds the detail activity's screenshot URLs to a Gallery, one image view per URL, loaded through
 * the activity's image loader.
 */
package com.vk.adplatform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

class GalleryAdapter extends BaseAdapter {
	Context context;

	final VsWallOffersListDetailActivity activity;

	public GalleryAdapter(VsWallOffersListDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null URL array gives an empty gallery instead of failing.
		if (this.activity.screenshotUrls == null)
			return 0;
		return this.activity.screenshotUrls.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified only by position; getView looks the URL up again.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(this.context);

		activity.imageLoader.displayImage(this.activity.screenshotUrls[position],
				imageView);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each screenshot is stretched to fill a fixed 192 × 320 dp frame, converted to pixels by
		// UiUtil.dpToPx.
		imageView.setLayoutParams(new Gallery.LayoutParams(UiUtil.dpToPx(
				this.context, 192.0F), UiUtil.dpToPx(this.context, 320.0F)));
		return imageView;
	}
}
