/*
 * When a gallery image is tapped, shows the image pager, records the tapped position and rebuilds
 * owner.imagePaths so the tapped image comes first.
 */
package com.velteto.ui.pointsshop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项被点击
 * 
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final VipGoodsDetails owner;
	private final PagerAdapter pagerAdapter;

	GalleryItemClickListener(VipGoodsDetails vipgoodsdetails,
			PagerAdapter adapter) {
		owner = vipgoodsdetails;
		pagerAdapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.imagePager.setVisibility(View.VISIBLE);
		owner.selectedIndex = position;
		// Copies the list, then swaps entries 0 and position; e.g. urls [a,b,c] with position 2
		// give paths [c,b,a].
		for (int i = 0; i < owner.imageUrlsList.length; i++) {
			owner.imagePaths[i] = owner.imageUrlsList[i];
		}
		// 把点击的图片换到第一页
		owner.imagePaths[0] = owner.imageUrlsList[position];
		owner.imagePaths[position] = owner.imageUrlsList[0];
		owner.imagePager.setAdapter(pagerAdapter);
	}
}
