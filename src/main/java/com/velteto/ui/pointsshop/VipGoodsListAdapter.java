/*
 * Grid adapter for the VIP goods list that reads owner.goodsList directly, one cell per Goods.
 * Each cell is inflated once from point_goods_item, and its child views are cached in a
 * VipGoodsListViewHolder stored as the view's tag. Every bind sets the image, the four texts and
 * both badge visibilities again, so a recycled cell loses the values of its earlier item.
 */
package com.velteto.ui.pointsshop;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;

public class VipGoodsListAdapter extends BaseAdapter {
    final VipGoodsList owner;

    public VipGoodsListAdapter(VipGoodsList outer) {
        this.owner = outer;
    }

    @Override
    public int getCount() {
        return owner.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipGoodsListViewHolder holder;
        // A null convertView means there is no cell to recycle, so the layout is inflated and its
        // views looked up once. Otherwise the holder from the tag already points at those views.
        if (convertView == null) {
            holder = new VipGoodsListViewHolder(owner);
            convertView = owner.inflater
                    .inflate(R.layout.point_goods_item, null);
            holder.logoImage = (ImageView) convertView
                    .findViewById(R.id.item_image);
            holder.flagImage = (ImageView) convertView
                    .findViewById(R.id.flag_image);
            holder.tagImage = (ImageView) convertView
                    .findViewById(R.id.free_post_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.price_text);
            holder.pointsText = (TextView) convertView
                    .findViewById(R.id.point_text);
            holder.totalText = (TextView) convertView
                    .findViewById(R.id.total_text);
            convertView.setTag(holder);
        } else {
            holder = (VipGoodsListViewHolder) convertView.getTag();
        }

        // The image is loaded through owner.imageLoader into the cached ImageView on every bind.
        owner.imageLoader.displayImage(((Goods) owner.goodsList.get(position)).getImageUrl(),
                holder.logoImage);

        holder.priceText.setText(owner
                .getString(R.string.current_price) + ((Goods) owner.goodsList.get(
                position)).getMarketPrice());
        // 市场价加删除线显示
        holder.priceText.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.nameText.setText(((Goods) owner.goodsList.get(position))
                .getTitle());

        holder.pointsText.setText(owner
                .getString(R.string.title_points_cost) + ((Goods) owner.goodsList.get(position)).getExchangePoints());

        holder.totalText.setText(owner
                .getString(R.string.remain_total) + ((Goods) owner.goodsList.get(position)).getPrice());

        // flagImage shows only when exist is "1" after trimming. INVISIBLE is used instead of
        // GONE, so the badge keeps its space in the cell.
        if (((Goods) owner.goodsList.get(position)).getExist().toString()
                .trim().equals("1")) {
            holder.flagImage.setVisibility(View.VISIBLE);
        } else {
            holder.flagImage.setVisibility(View.INVISIBLE);
        }
        // tagImage is hidden when postage holds a value such as "8". It is shown when postage is
        // null, empty or "0".
        if (((Goods) owner.goodsList.get(position)).getPostage() != null
                && !((Goods) owner.goodsList.get(position)).getPostage().equals("0")
                && !((Goods) owner.goodsList.get(position)).getPostage().equals("")) {
            holder.tagImage.setVisibility(View.INVISIBLE);
        } else {
            holder.tagImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
