/*
 * A ListView that installs its own item click listener at construction and forwards clicks to an
 * ItemSelectListener set through setOnDataSelectionListener. getAdapter casts the adapter to
 * BaseAdapter.
 */
package com.velteto.Advertisement;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteto.util.ItemSelectListener;

public class AdListView extends ListView {
	/**
	 * Package-visible so AdItemClickListener can read it on each click; null means clicks are
	 * ignored.
	 */
	ItemSelectListener selectionListener;

	public AdListView (Context context) {
		super(context);
		setupListeners();
		return;
	}

	@Override
	public BaseAdapter getAdapter () {
		return (BaseAdapter) super.getAdapter();
	}

	public ItemSelectListener getOnDataSelectionListener () {
		return selectionListener;
	}
	
	public void setAdapter (BaseAdapter baseAdapter) {
		super.setAdapter(baseAdapter);
		return;
	}

	public void setOnDataSelectionListener (ItemSelectListener listener) {
		this.selectionListener = listener;
		return;
	}

	private void setupListeners () {
		setOnItemClickListener(new AdItemClickListener(this));
		return;
	}

}
