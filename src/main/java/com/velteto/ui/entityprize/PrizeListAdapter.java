/*
 * Binds a list of prize records to rows of the entity_prize_item layout. Each element of items is
 * a HashMap read by the keys name, info, date, state, tid and icon. The text values fill five
 * TextViews, and the icon value goes to ImageLoader for the row's ImageView. Recycled rows reuse
 * the PrizeViewHolder stored in their tag.
 */
package com.velteto.ui.entityprize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class PrizeListAdapter extends BaseAdapter {
    ImageLoader imageLoader;
    // 数据源
    private ArrayList items;
    private LayoutInflater inflater;
    Context context;

    public PrizeListAdapter(ArrayList items, Context context) {
        super();
        // The caller's list is kept as given, so later changes to it appear once the adapter is
        // notified.
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder;
        // convertView为null的时候初始化convertView。
        if (convertView == null) {
            // Views are looked up only when a row is first inflated; a recycled row reuses the
            // holder from its tag.
            holder = new PrizeViewHolder(this);
            convertView = inflater.inflate(R.layout.entity_prize_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.prize_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.prize_title_item);
            holder.infoView = (TextView) convertView
                    .findViewById(R.id.prize_info_item);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.prize_date_item);
            holder.stateView = (TextView) convertView
                    .findViewById(R.id.prize_state_item);
            holder.tidView = (TextView) convertView
                    .findViewById(R.id.prize_tid_item);
            convertView.setTag(holder);
        } else {
            holder = (PrizeViewHolder) convertView.getTag();
        }

        // Every key must be present, because a missing one returns null and toString then throws
        // NullPointerException.
        holder.nameView.setText(((HashMap) this.items.get(position)).get(
                "name").toString());
        holder.infoView.setText(((HashMap) this.items.get(position)).get(
                "info").toString());
        holder.dateView.setText(context.getString(R.string.date_txt)
                + ((HashMap) this.items.get(position)).get("date").toString());
        holder.stateView.setText(((HashMap) this.items.get(position)).get(
                "state").toString());
        holder.tidView.setText(((HashMap) this.items.get(position)).get("tid")
                .toString());

        // A new loader is built on every bind and replaces the one stored for the previous row.
        imageLoader = new ImageLoader(context);
        imageLoader.display(
                ((HashMap) this.items.get(position)).get("icon").toString(),
                holder.icon);

        return convertView;
    }

}
