/*
 * Backs the app list with AppListData items. add and clear change the list, and getView either
 * builds a new AppListItemView from an item or rebinds a recycled one; add and clear do not call
 * notifyDataSetChanged.
 */
package com.velteto.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velteto.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter 
{
	private Context context;
	private List items = new ArrayList();
	
	public AppListAdapter(Context context) 
	{
		this.context = context;
	}

	public void clear() 
	{
		items.clear();
	}

	public void add(AppListData data) 
	{
		items.add(data);
	}

	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int position) 
	{
		return items.get(position);
	}

	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AppListItemView itemView = null;
		
		// With no items, getView returns null instead of a view.
		if ((items == null) || (items.isEmpty())) return itemView;
			
		if (convertView == null) 
		{
			// Create a new view
			itemView = new AppListItemView(context,(AppListData) items.get(position));
		} 
		else 
		{
			// Use convertView if it is available
			itemView = (AppListItemView) convertView;
			
			// Builds "<hit count label>:<count> <issue date label>:<date>", the same text the item
			// view's constructor builds, so new and recycled rows show the same info line.
			String info = context.getResources().getString(R.string.item_hit_count) + ":" + ((AppListData)items.get(position)).getHitCount() +  " " + context.getResources().getString(R.string.item_issue_date) + ":" +  ((AppListData)items.get(position)).getIssueDate();
				
			itemView.setIcon(((AppListData)items.get(position)).getIconUrl());
			// Indexes 0 to 4 mean title, description, info, price and tag, as
			// AppListItemView.setField expects.
			itemView.setField(0, ((AppListData)items.get(position)).getTitle());
			itemView.setField(1, ((AppListData)items.get(position)).getDescription());
			itemView.setField(2, info);
			itemView.setField(3, ((AppListData)items.get(position)).getPrice());
			itemView.setField(4, ((AppListData)items.get(position)).getTag());
		}
		return itemView;
	}
}
