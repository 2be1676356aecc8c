/*
 * Adapts the maps built by HistoryLoadTask into history rows, reading the keys icon, name, info,
 * date and num. Rows are inflated once and reused through a holder stored as the view's tag, and
 * each icon URL is passed to an ImageLoader.
 */
package com.velteto.ui.pointsshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 兑换列表数据源适配器类
 */
public class PointsHistoryAdapter extends BaseAdapter {
	private ArrayList items;// 兑换列表
	Context context;
	com.velteto.util.ImageLoader imageLoader;
	private LayoutInflater inflater;

	public PointsHistoryAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeListViewHolder holder;
		// Only a fresh row inflates the layout and looks up its children. Recycled rows take the
		// holder from their tag, so the layout and the holder must stay in step.
		if (convertView == null) {
			holder = new ExchangeListViewHolder(this);
			convertView = inflater.inflate(2130903061,null);
			holder.iconView = (ImageView) convertView.findViewById(2131361805);
			holder.titleText=(TextView) convertView.findViewById(2131361888);
			holder.priceText=(TextView) convertView.findViewById((2131361889));
			holder.pointsText=(TextView) convertView.findViewById((2131361893));
			holder.statusText=(TextView) convertView.findViewById((2131361892));
			// 给 converView 设置 tag
			convertView.setTag(holder);
		} else {
			holder = (ExchangeListViewHolder) convertView.getTag();
		}

		// A new ImageLoader is created on every row bind and replaces the one held in the field.
		imageLoader=new ImageLoader(this.context);
		// 绑定数据
		imageLoader.loadImage(((HashMap) items.get(position)).get("icon")
				.toString(), holder.iconView);

		holder.titleText.setText(((HashMap) items.get(position)).get("name")
				.toString());
		holder.priceText.setText(((HashMap) items.get(position)).get("info")
				.toString());
		holder.pointsText.setText(this.context.getString(2131165670)
				+ ((HashMap) items.get(position)).get("date").toString());
		holder.statusText.setText(((HashMap) items.get(position)).get("num").toString());
		return convertView;
	}
}
