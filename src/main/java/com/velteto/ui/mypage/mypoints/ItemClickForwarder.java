/*
 * Passes list item clicks from a PointsListView to its selection listener, reading the listener at
 * click time so it can be set later; with no listener set, clicks are ignored.
 */
package com.velteto.ui.mypage.mypoints;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final PointsListView owner;
	
	public ItemClickForwarder(PointsListView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (owner.selectionListener != null) {
			owner.selectionListener.onItemSelected(parent, view, position, id);
		}
	}
}
