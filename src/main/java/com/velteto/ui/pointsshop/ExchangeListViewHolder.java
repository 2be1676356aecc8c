/*
 * Plain holder for one row's icon and four text views, tied to the PointsHistoryAdapter given at
 * construction, with no behavior of its own.
 */
package com.velteto.ui.pointsshop;

import android.widget.ImageView;
import android.widget.TextView;

public final class ExchangeListViewHolder {
    final PointsHistoryAdapter owner;

    public ExchangeListViewHolder(PointsHistoryAdapter outer) {
        this.owner = outer;
    }

    public ImageView iconView;
    public TextView titleText;
    public TextView pointsText;
    public TextView priceText;
    public TextView statusText;
}
