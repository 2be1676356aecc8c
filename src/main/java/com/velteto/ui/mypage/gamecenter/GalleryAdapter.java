/*
 * Feeds the detail screen's screenshot Gallery from the activity's screenshotUrls array, building
 * one ImageView per URL and loading it through the activity's adLoader.
 */
package com.velteto.ui.mypage.gamecenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

class GalleryAdapter extends BaseAdapter{
    final GameCenterDetailActivity activity;
    Context context;
    
    public GalleryAdapter(GameCenterDetailActivity activity,Context c){
        this.activity = activity;
        this.context = c;
    }
    
    
    @Override
    public int getCount() {
        // A null array gives an empty gallery instead of a NullPointerException.
        if(null == activity.screenshotUrls){
            return 0;
        }
        return activity.screenshotUrls.length;
    }
    
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL.
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView pictureView = new ImageView(context);
        activity.adLoader.displayImage(activity.screenshotUrls[position],pictureView);
        pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each cell is fixed at 168 by 280 dp, converted to pixels, and FIT_XY stretches the
        // screenshot to fill it.
        pictureView.setLayoutParams(new  Gallery.LayoutParams(com.vk.adplatform.UiUtil.dpToPx(context, 168.0F),com.vk.adplatform.UiUtil.dpToPx(context, 280.0F)));
        return pictureView;
    }

}
