/*
 * Represents one list row. It inflates the row layout into itself and binds an AppListData item's
 * icon, title, description, info line, price and tag. AppListAdapter rebinds those same pieces on
 * reuse through setField and setIcon. Each row owns its own ImageLoader, which setIcon uses to
 * fill the icon view.
 */
package com.velteto.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.ImageLoader;

@SuppressLint("ViewConstructor")
public class AppListItemView extends LinearLayout 
{
	ImageLoader imageLoader;

	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView infoView;
	private TextView priceView;
	private TextView tagView;
	
	public AppListItemView(Context context, AppListData data) 
	{
		super(context);
		
		this.setBackgroundResource(R.drawable.listview_selector);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated row to this LinearLayout, so the findViewById calls
		// below search the inflated children.
		inflater.inflate(R.layout.row, this, true);
		
		imageLoader = new ImageLoader(context);
		
		iconView = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.title);
		descView = (TextView) findViewById(R.id.desc);
		infoView = (TextView) findViewById(R.id.info);
		priceView = (TextView) findViewById(R.id.price);
		tagView = (TextView) findViewById(R.id.tag);
		
		String title = "";
		String desc = "";
		// The info text always contains the ":" separators, so it is never an empty string, even
		// when both values are empty.
		String info = getResources().getString(R.string.item_hit_count) + ":" + data.getHitCount() + " " + getResources().getString(R.string.item_issue_date) + ":" + data.getIssueDate();
		String price = "";
		
		String tag = "";
		
		title = data.getTitle();
		desc = data.getDescription();
		price = data.getPrice();
		tag = data.getTag();

		
		setIcon(data.getIconUrl());
		titleView.setText(title); 
		descView.setText(desc);
		infoView.setText(info);
		priceView.setText(price);
		tagView.setText(tag);
		
		infoView. setVisibility(infoView.getText().equals("") ? View.GONE : View.VISIBLE);
		// Price is hidden whatever its text, both here and in setField.
		priceView.setVisibility(View.GONE);
		tagView.setVisibility(tagView.getText().equals("") ? View.GONE : View.VISIBLE);

	}

	/**
	 * Updates one field by index: 0 title, 1 description, 2 info, 3 price, 4 tag. Info and tag
	 * recompute their visibility from the new text, price stays hidden, and any other index throws
	 * IllegalArgumentException.
	 */
	public void setField(int index, String data) 
	{
		if (index == 0) 
		{
			this.titleView.setText(data);
		} 
		else if (index == 1) 
		{
			this.descView.setText(data);
		} 
		else if (index == 2) 
		{
			this.infoView.setText(data);
			this.infoView. setVisibility(this.infoView.getText().equals("") ? View.GONE : View.VISIBLE);
		} 
		else if (index == 3) 
		{
			this.priceView.setText(data);
			this.priceView.setVisibility(View.GONE);
		} 
		else if (index == 4)
		{
			this.tagView.setText(data);
			this.tagView.setVisibility(this.tagView.getText().equals("") ? View.GONE : View.VISIBLE);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	public void setIcon(String iconUrl) 
	{		
		imageLoader.displayImage(iconUrl, iconView);
	}

}
