/*
 * Forwards each item click to the owning list's selection listener. The listener is read at click
 * time, so one set later still applies; with none set, the click is ignored.
 */
package com.velteto.Advertisement;

import android.view.View;
import android.widget.AdapterView;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final AdListView listView;

	public AdItemClickListener(AdListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (listView.selectionListener != null) {
			listView.selectionListener.onItemSelected(parent, view, position, id);
		}
		return;
	}
}
