/*
 * Grid adapter that draws each Goods from the owning GoodsList's items. A cell's child views are
 * looked up once and cached in a GoodsViewHolder stored as the view tag, so a recycled cell skips
 * the lookups. Every call then sets the image, market price, title, points and stock badge again.
 */
package com.velteto.ui.pointsshop;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;

public class GoodsAdapter extends BaseAdapter {

	final GoodsList list;
	
	public GoodsAdapter(GoodsList list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.items.size();
	}

	@Override
	public Object getItem(int position) {
		return list.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder goodsViewHolder = null;
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// holder attached with setTag. Otherwise the holder attached earlier is read back from the
		// tag.
		if (convertView == null) {
			goodsViewHolder = new GoodsViewHolder(list);
			convertView = list.inflater.inflate(
					R.layout.item_grid_goods_list, null);
			goodsViewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			goodsViewHolder.badge = (ImageView) convertView
					.findViewById(R.id.badge);
			goodsViewHolder.title = (TextView) convertView.findViewById(R.id.title);
			goodsViewHolder.price = (TextView) convertView.findViewById(R.id.market_price);
			goodsViewHolder.points = (TextView) convertView.findViewById(R.id.point);
			convertView.setTag(goodsViewHolder);
		} else {
			goodsViewHolder = (GoodsViewHolder) convertView.getTag();
		}
		
		list.helper.loadImage(((Goods) list.items.get(position)).getImageUrl(), goodsViewHolder.thumbnail);			// 缩略图
		
		// 市场价
		goodsViewHolder.price.setText(list.getString(R.string.market_price) + ((Goods) list.items.get(position)).getMarketPrice());
		// setFlags replaces the whole flag set, so anti-aliasing is passed again together with
		// strike-through.
		goodsViewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		goodsViewHolder.title.setText(((Goods) list.items.get(position)).getTitle());					// 标题
		goodsViewHolder.points.setText(list.getString(R.string.points) + ((Goods) list.items.get(position)).getPoints());				// V分
		
		// The badge shows only when getExist() trims to exactly "1". Any other value hides it with
		// INVISIBLE, which keeps its space in the layout.
		if (((Goods) list.items.get(position)).getExist().toString().trim().equals("1")) {
			goodsViewHolder.badge.setVisibility(ImageView.VISIBLE);
		}
		else {
			goodsViewHolder.badge.setVisibility(ImageView.INVISIBLE);
		}
		
		return convertView;
	}

}
