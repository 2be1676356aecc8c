/*
 * Backs the offer wall list, turning each OfferItem into a row with an icon, name, size, short
 * description, status label and optional points. A recycled row view is reused, but its child
 * views are looked up again and a fresh holder is built on every bind. Icons go through an
 * ImageLoader created with the size given to the constructor. setOffers only replaces the list
 * reference, so callers must call notifyDataSetChanged afterwards, as OffersHandler does.
 */
package com.vk.adplatform;

import com.velteto.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 before any data arrives; if setOffers passes null, getCount
	 * also reports 0.
	 */
	private List offers = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public OfferListAdapter(Context context, int imageSize) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context, imageSize);
	}

	private View createItemView(int position, View view) {
		if (view == null) {
			view = inflater.inflate(R.layout.vswall_offer_item, null);
		}

		bindItem(position, view);
		return view;
	}

	private void bindItem(int position, View view) {
		OfferItem offer = (OfferItem) offers.get(position);
		OfferViewHolder holder = new OfferViewHolder();
		holder.icon = (ImageView) view.findViewById(R.id.vswall_offer_icon);
		holder.title = (TextView) view.findViewById(R.id.vswall_offer_title);
		holder.sizeText = (TextView) view.findViewById(R.id.vswall_offer_size);
		holder.descText = (TextView) view.findViewById(R.id.vswall_offer_desc);
		holder.statusText = (TextView) view.findViewById(R.id.vswall_offer_status);
		holder.pointsText = (TextView) view.findViewById(R.id.vswall_offer_points);

		imageLoader.displayImage(offer.getIconUrl(), holder.icon);
		holder.title.setText(offer.getAppName());
		holder.sizeText.setText(offer.getAppSize());
		holder.descText.setText(offer.getSimpleDesc());

		String statusStr = "试用";
		// Status 1 shows register, 3 shows completed, and 2 or any other value shows trial.
		if (1 == offer.getStatus()) {
			statusStr = "注册";
		} else if (2 == offer.getStatus()) {
			statusStr = "试用";
		} else if (3 == offer.getStatus()) {
			statusStr = "已完成";
		} else {
			statusStr = "试用";
		}

		holder.statusText.setText(statusStr);

		// 1为积分墙，显示积分数据
		if (1 == offer.getIsPointWall()) {
			holder.pointsText.setVisibility(View.VISIBLE);
			// Example: 100 points with the unit "pts" display as "+100pts"; GONE below also frees
			// the label's space in the row.
			holder.pointsText.setText("+" + offer.getPoints() + offer.getPointsUnit());
		} else {
			holder.pointsText.setVisibility(View.GONE);
		}
	}

	public void setOffers(List offers) {
		this.offers = offers;
	}

	public int getCount() {
		return offers == null ? 0 : offers.size();
	}

	public Object getItem(int position) {
		return offers.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		return createItemView(position, view);
	}

	public boolean isEnabled(int position) {
		return offers == null ? super.isEnabled(position) : super.isEnabled(position);
	}

}
