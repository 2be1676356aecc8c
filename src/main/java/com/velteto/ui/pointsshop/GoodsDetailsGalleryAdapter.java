/*
 * Gallery adapter that shows one image for each entry of owner.imageUrls, loading each URL through
 * owner.dialogHelper into a new ImageView.
 */
package com.velteto.ui.pointsshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.velteto.util.DensityUtil;

public class GoodsDetailsGalleryAdapter extends BaseAdapter {
    final GoodsDetails owner;

    public GoodsDetailsGalleryAdapter(GoodsDetails outer, Context context) {
        this.owner = outer;
        // This also sets the owner's context field, which getView reads back.
        owner.context = context;
    }

    @Override
    public int getCount() {
        return owner.imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 得到view
        ImageView imageView = new ImageView(owner.context);
        // A new ImageView is made on every call and convertView is not reused. Each one is 180 by
        // 190 dip, converted to pixels, and stretched with FIT_XY.
        owner.dialogHelper.displayImage(owner.imageUrls[position],
                imageView);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(DensityUtil.dip2px(owner,
                180.0F), DensityUtil.dip2px(owner, 190.0F)));
        /** 设置Gallery 背景 */
        imageView.setBackgroundResource(backgroundRes);

        return imageView;
    }

    /**
     * Background resource applied to every item; left at 0, the item has no background.
     */
    int backgroundRes;
}
