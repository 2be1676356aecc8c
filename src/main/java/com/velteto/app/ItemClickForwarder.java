/*
 * Item click listener that forwards each click, with its position and id, to the owning
 * AppListView's current selectionListener, and does nothing while that listener is null.
 */
package com.velteto.app;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements android.widget.AdapterView.OnItemClickListener
{

	public ItemClickForwarder(AppListView AppListView)
	{
	    listView = AppListView;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
	    if(listView.selectionListener != null)
	        listView.selectionListener.onItemSelected(adapterview, view, i, l);
	}

	final AppListView listView;
}
