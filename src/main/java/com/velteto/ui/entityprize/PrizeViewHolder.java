/*
 * Holds the six views of one prize row, so PrizeListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.velteto.ui.entityprize;

import android.widget.ImageView;
import android.widget.TextView;

public final class PrizeViewHolder {
    public ImageView icon;
    public TextView nameView;
    public TextView infoView;
    public TextView dateView;
    public TextView stateView;
    public TextView tidView;

    final PrizeListAdapter adapter;

    public PrizeViewHolder(PrizeListAdapter adapter) {
        this.adapter = adapter;
    }
}
