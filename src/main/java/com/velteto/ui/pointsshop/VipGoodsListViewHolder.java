/*
 * Plain holder for the three images and four text views of one VIP goods cell, filled once by
 * VipGoodsListAdapter and kept in the cell's tag.
 */
package com.velteto.ui.pointsshop;

import android.widget.ImageView;
import android.widget.TextView;

public final class VipGoodsListViewHolder {
    final VipGoodsList owner;

    public VipGoodsListViewHolder(VipGoodsList outer) {
        this.owner = outer;
    }

    public ImageView logoImage;
    public ImageView flagImage;
    public ImageView tagImage;
    public TextView nameText;
    public TextView priceText;
    public TextView pointsText;
    public TextView totalText;
}
