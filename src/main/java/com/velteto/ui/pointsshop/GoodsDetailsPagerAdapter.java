/*
 * Pager adapter over a fixed array of ImageViews, with one page for each entry of
 * owner.imagePaths. Each page's image is loaded through owner.dialogHelper when the page is added.
 */
package com.velteto.ui.pointsshop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * 详情适配器
 */
class GoodsDetailsPagerAdapter extends PagerAdapter {
    private final ImageView[] pageViews;
    final GoodsDetails owner;

    GoodsDetailsPagerAdapter(GoodsDetails outer, ImageView[] pageViews) {
        this.owner = outer;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // With no paths yet, the pager has no pages. Otherwise pageViews must have at least
        // imagePaths.length entries.
        if (owner.imagePaths == null) {
            return 0;
        }
        return owner.imagePaths.length;

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This test works because instantiateItem returns the page view itself as the key object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews[position]);
        if (owner.imagePaths != null) {
            owner.dialogHelper.displayImage(owner.imagePaths[position],
                    pageViews[position]);
        }
        return pageViews[position];
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews[position]);
    }

}
