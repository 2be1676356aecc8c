/*
 * Pages a fixed array of ImageViews in a ViewPager. The page count comes from owner.imagePaths,
 * and each page loads imagePaths[i] through owner's dialogHelper when it is instantiated. Page i
 * always maps to pageViews[i], so the array must be at least as long as imagePaths.
 */
package com.velteto.ui.pointsshop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class DetailPagerAdapter extends PagerAdapter {
	final VipGoodsDetails owner;
	// 所有滚动的图片
	private final ImageView pageViews[];

	DetailPagerAdapter(VipGoodsDetails vipgoodsdetails, ImageView aimageview[]) {
		owner = vipgoodsdetails;
		pageViews = aimageview;
	}

	@Override
	public int getCount() {
		return owner.imagePaths != null ? owner.imagePaths.length : 0;
	}

	@Override
	public Object instantiateItem(View view, int i) {
		((ViewPager) view).addView(pageViews[i]);
		if (owner.imagePaths != null) {
			owner.dialogHelper.loadImage(owner.imagePaths[i],
					pageViews[i]);
			return pageViews[i];
		} else {
			return pageViews[i];
		}
	}

	@Override
	public void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView(pageViews[i]);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
