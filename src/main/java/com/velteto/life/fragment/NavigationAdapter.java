/*
 * Adapts the items list held by a NavigationFragment for a list view, showing each Category's
 * title as text. Every method reads fragment.items at call time rather than a copy, so the count
 * and rows follow whatever that list holds.
 */
package com.velteto.life.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velteto.life.R;
import com.velteto.life.adapter.Category;

class NavigationAdapter extends BaseAdapter {

	final NavigationFragment fragment;

	NavigationAdapter(NavigationFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated; a recycled convertView from the ListView is reused as is.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.item_type, null);
		}

		// The cast requires the root of the item_type layout to be a TextView, otherwise it throws
		// ClassCastException.
		TextView text = (TextView) convertView;
		// Elements of fragment.items must be Category objects, or this cast fails.
		Category category = (Category) fragment.items.get(position);
		text.setText(category.getTitle());
		
		return text;
	}
}
