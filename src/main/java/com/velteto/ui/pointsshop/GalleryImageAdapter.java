/*
 * Supplies the detail screen's gallery with one ImageView per entry of owner.imageUrlsList. Each
 * image is loaded through owner's dialogHelper, stretched with FIT_XY to 180 by 190 dp, and given
 * backgroundRes as its background. The constructor also stores the given context on owner, and
 * getView uses that context to build views.
 */
package com.velteto.ui.pointsshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.velteto.util.DensityUtil;

/**
 * Gallery 适配器类
 *
 */
public class GalleryImageAdapter extends BaseAdapter {
	int backgroundRes;
	final VipGoodsDetails owner;

	public GalleryImageAdapter(VipGoodsDetails vipgoodsdetails, Context context) {
		owner = vipgoodsdetails;
		owner.context = context;
	}

	@Override
	public int getCount() {
		// 数量
		return owner.imageUrlsList.length;
	}

	@Override
	public Object getItem(int position) {
		// 每一项
		return position;
	}

	@Override
	public long getItemId(int position) {
		// 每一项的ID
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new ImageView is made on every call; the recycled view argument is not used.
		ImageView imageview = new ImageView(owner.context);
		owner.dialogHelper.loadImage(
				owner.imageUrlsList[position], imageview);
		imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		imageview.setLayoutParams(new Gallery.LayoutParams(DensityUtil.dip2px(
				owner, 180F), DensityUtil.dip2px(owner, 190F)));
		imageview.setBackgroundResource(backgroundRes);
		return imageview;
	}
}
