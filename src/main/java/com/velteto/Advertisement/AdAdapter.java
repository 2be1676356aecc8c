/*
 * List adapter that shows ads as photo_ad_item rows. getView reuses or inflates a row, and
 * bindView fills the icon and title from the AdDetail at that position, shows each action row
 * according to its value, and attaches click listeners. Those listeners report the position and an
 * action code to the OnAdActionListener given at construction. setItems keeps the caller's list
 * itself, so the adapter and the caller share one list.
 */
package com.velteto.Advertisement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.vk.adplatform.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends BaseAdapter
{
	/**
	 * Holds AdDetail objects in a raw list; bindView casts each element, so any other type throws
	 * ClassCastException there.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Package-visible so the click listener classes read it at click time; a null listener makes
	 * every click a no-op.
	 */
	OnAdActionListener listener;

	public AdAdapter(Context context, int cached_num, OnAdActionListener listener)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context, cached_num);
		this.listener = listener;
	}

	private View createView(int position, View contentView)
	{
		if(contentView == null)
		{
			// Inflated with no parent; a recycled convertView skips inflation, but every row is
			// rebound either way.
			contentView = inflater.inflate(R.layout.photo_ad_item, null);
		}
		bindView(position, contentView);
		return contentView;
	}
	private void bindView(int position, View contentView)
	{
		AdDetail adDetail = (AdDetail)items.get(position);
		// A new holder is built and every view is looked up again on each bind; nothing is stored
		// on the row.
		ViewHolder holder = new ViewHolder();
		holder.iconView = (ImageView)contentView.findViewById(R.id.headPic);
		holder.bannerView = (ImageView)contentView.findViewById(R.id.messagePic);
		holder.infoLayout = (LinearLayout)contentView.findViewById(R.id.bottomLayout);
		holder.telLayout = (LinearLayout)contentView.findViewById(R.id.tel);
		holder.urlLayout = (LinearLayout)contentView.findViewById(R.id.url);
		holder.downLayout = (LinearLayout)contentView.findViewById(R.id.downurl);
		holder.titleView = (TextView)contentView.findViewById(R.id.titleText);

		try
		{
			// A null field is treated as empty. If a step throws, the remaining text and visibility
			// steps are skipped. The click listeners below are still attached.
			imageLoader.displayImage(adDetail.getFooter(), holder.iconView);

			// The title comes from getNote, which AdsXmlParser fills from the time element.
			holder.titleView.setText(adDetail.getNote() == null ? "" : adDetail.getNote().trim());
			// Label controls urlLayout, caption controls telLayout, and link controls downLayout;
			// a value of "  " trims to empty and hides its row.
			String label = adDetail.getLabel() == null ? null : adDetail.getLabel().trim();
			String caption = adDetail.getCaption() == null ? null : adDetail.getCaption().trim();
			String url = adDetail.getLink() == null ? null : adDetail.getLink().trim();
			// Each action row is shown on its own when its value is present
			if(label != null && !"".equals(label) || caption != null && !"".equals(caption) || url != null && !"".equals(url))
			{
				holder.infoLayout.setVisibility(View.VISIBLE);
				if(label != null && !"".equals(label))
				{
					holder.urlLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.urlLayout.setVisibility(View.GONE);
				}
				if(caption != null && !"".equals(caption))
				{
					holder.telLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.telLayout.setVisibility(View.GONE);
				}
				if(url != null && !"".equals(url))
				{
					holder.downLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.downLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.infoLayout.setVisibility(View.GONE);
			}

		}
		catch(Exception e)
		{
		}

		// Listeners are replaced on each bind so a recycled row reports its new position; codes
		// are 0 banner, 2 urlLayout, 1 downLayout, 3 telLayout.
		holder.bannerView.setOnClickListener(new ActionClickListener(this, position));
		holder.urlLayout.setOnClickListener(new SecondActionClickListener(this, position));
		holder.downLayout.setOnClickListener(new ThirdActionClickListener(this, position));
		holder.telLayout.setOnClickListener(new FourthActionClickListener(this, position));
	}

	public void clear()
	{
		// Empties the list in place, which also empties the caller's list passed to setItems.
		items.clear();
	}
	public void setItems(List items)
	{
		this.items = items;
	}
	@Override
	public int getCount()
	{
		// Returns 0 for a null list; only getCount makes this check.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return createView(position, convertView);
	}
}
