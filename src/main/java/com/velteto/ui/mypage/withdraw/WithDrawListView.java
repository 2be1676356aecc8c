/*
 * A ListView whose item clicks go through an ItemClickForwarder to the ItemSelectListener set with
 * setOnDataSelectionListener; until one is set, clicks do nothing.
 */
package com.velteto.ui.mypage.withdraw;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteto.util.ItemSelectListener;

public class WithDrawListView extends ListView {
    ItemSelectListener dataSelectionListener;

    private void initView() {
        setOnItemClickListener(new ItemClickForwarder(this));
        // A cache colour hint of 0, fully transparent, makes the list draw its real background
        // while scrolling instead of a solid fill.
        setCacheColorHint(0);
    }

    public WithDrawListView(Context context) {
        super(context);
        initView();
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
	public BaseAdapter getAdapter() {
        // The cast holds for adapters set through the BaseAdapter overload above; any other
        // adapter type would throw ClassCastException here.
        return (BaseAdapter) super.getAdapter();
    }

    public void setOnDataSelectionListener(ItemSelectListener aListener) {
        this.dataSelectionListener = aListener;
    }

    public ItemSelectListener getOnDataSelectionListener() {
        return this.dataSelectionListener;
    }

   

}
