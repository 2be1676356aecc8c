/*
 * Handles a thumbnail click by showing the image pager with the tapped image first.
 */
package com.velteto.ui.pointsshop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AdapterView;

class GoodsDetailsThumbClickListener implements AdapterView.OnItemClickListener {
    private final PagerAdapter pagerAdapter;
    final GoodsDetails owner;


    GoodsDetailsThumbClickListener(GoodsDetails outer, PagerAdapter adapter) {
        this.owner = outer;
        this.pagerAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.imagePager.setVisibility(View.VISIBLE);
        // Copies every URL into imagePaths, which must be at least as long, then swaps the tapped
        // URL with index 0. For example, URLs A,B,C and position 2 give C,B,A.
        for (int j = 0; j < owner.imageUrls.length; j++) {
            owner.imagePaths[j] = owner.imageUrls[j];
        }

        // 将点击的图片与第一张交换位置
        owner.imagePaths[0] = owner.imageUrls[position];

        owner.imagePaths[position] = owner.imageUrls[0];

        owner.imagePager.setAdapter(pagerAdapter);

    }

}
