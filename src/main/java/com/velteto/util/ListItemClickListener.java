/*
 * Click listener bound to a CustomListView. Its onClick body is empty, so clicks do nothing.
 */
package com.velteto.util;

import android.view.View;

class ListItemClickListener implements View.OnClickListener 
{
	final CustomListView listView;

	ListItemClickListener(CustomListView listView) 
	{
		this.listView = listView;
	}

	@Override
	public void onClick(View v) 
	{

	}
}
