/*
 * Backs the points list with MyPointsListData entries kept in insertion order and builds one
 * PointsItemView per row. A new row is built from its entry; a recycled row has all five text
 * fields overwritten, so it never shows data left from its earlier position.
 */
package com.velteto.ui.mypage.mypoints;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {
	
	private Context context;
	private List items = new ArrayList();

	public PointsAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 清理数据
	 */
	public void clear() {
	    items.clear();
	}

	/**
	 * 添加数据
	 * 
	 * @param entry
	 */
	public void addItem(MyPointsListData entry) {
	    items.add(entry);
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id stays stable only until clear() is called.
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointsItemView pItemView = null;
		if (convertView == null) {
			pItemView = new PointsItemView(context, (MyPointsListData)items.get(position));
		} else {
			// The cast assumes the list only recycles views that this adapter created.
			pItemView = (PointsItemView)convertView;
			// Field indices 0 to 4 follow PointsItemView.updateField: date, money, remainder,
			// callfile, type.
			pItemView.updateField(0, ((MyPointsListData)items.get(position)).getIssueDate());
			pItemView.updateField(1, ((MyPointsListData)items.get(position)).getMoney());
			pItemView.updateField(2, ((MyPointsListData)items.get(position)).getRemainder());
			pItemView.updateField(3, ((MyPointsListData)items.get(position)).getCallfile());
			pItemView.updateField(4, ((MyPointsListData)items.get(position)).getType());
		}
		return pItemView;
	}
}
