/*
 * ListView for the points list that routes item clicks through ItemClickForwarder to an
 * ItemSelectListener; the listener is set with setOnDataSelectionListener and may be set at any
 * time after construction.
 */
package com.velteto.ui.mypage.mypoints;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteto.util.ItemSelectListener;

public class PointsListView extends ListView {

	/**
	 * @param context
	 */
	public PointsListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOnItemClickListener(new ItemClickForwarder(this));
		// A transparent cache color hint lets the list's background show through while scrolling.
		setCacheColorHint(0x00000000);
	}

	@Override
	public BaseAdapter getAdapter() {
		// The cast holds only while the adapter set is a BaseAdapter.
		return (BaseAdapter) super.getAdapter();
	}

	ItemSelectListener selectionListener;

	/**
	 * @return the onDataSelectionListener
	 */
	public ItemSelectListener getOnDataSelectionListener() {
		return selectionListener;
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * @param onDataSelectionListener
	 *            the onDataSelectionListener to set
	 */
	public void setOnDataSelectionListener(
			ItemSelectListener onDataSelectionListener) {
		this.selectionListener = onDataSelectionListener;
	}
}
