/*
 * List view that routes item clicks to an ItemSelectListener. The constructor installs an
 * ItemClickForwarder, which reads selectionListener at click time. The listener can therefore be
 * set or replaced after construction, and clicks are dropped while it is null. getAdapter casts to
 * BaseAdapter, which setAdapter's parameter type provides for adapters set through it.
 */
package com.velteto.app;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteto.util.ItemSelectListener;

public class AppListView extends ListView 
{
	ItemSelectListener selectionListener;

	public AppListView(Context context) 
	{
	    super(context);
	
	    initListeners();
	}

	private void initListeners() 
	{
	    super.setOnItemClickListener(new ItemClickForwarder(this));
	}

	public BaseAdapter getAdapter() 
	{
	    return (BaseAdapter) super.getAdapter();
	}

	public ItemSelectListener getOnDataSelectionListener() 
	{
	    return selectionListener;
	}

	public void setAdapter(BaseAdapter baseadapter) 
	{
	    super.setAdapter(baseadapter);
	}

	public void setOnDataSelectionListener(ItemSelectListener itemselectlistener) 
	{
	    selectionListener = itemselectlistener;
	}

}
