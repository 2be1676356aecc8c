/*
 * Set of row views that ServiceAdapter.bindView fills by id lookup each time it binds a row.
 */
package com.velteto.life.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView phoneView;
    TextView countView;
    ImageView callButton;
}
