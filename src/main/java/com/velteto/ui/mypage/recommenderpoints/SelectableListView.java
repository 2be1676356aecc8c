/*
 * ListView that forwards item clicks to a settable ItemSelectListener through ItemClickDispatcher
 * and exposes its adapter as a BaseAdapter.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteto.util.ItemSelectListener;

public class SelectableListView extends ListView {
    
    ItemSelectListener selectionListener;

    public SelectableListView(Context context) {
        super(context);
        
        // The dispatcher is attached once at construction; replacing the listener later only
        // changes selectionListener.
        setupListeners();
    }

    private void setupListeners() {
        setOnItemClickListener(new ItemClickDispatcher(this));
        // A transparent cache color hint stops the list from painting a solid background behind
        // rows while scrolling.
        setCacheColorHint(Color.TRANSPARENT);
    }

    public BaseAdapter getAdapter() {
        // Casts, so the adapter in use must be a BaseAdapter.
        return (BaseAdapter)super.getAdapter();
    }
    
    public ItemSelectListener getOnDataSelectionListener() {
        return selectionListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }
    
    public void setOnDataSelectionListener(ItemSelectListener listener) {
        selectionListener = listener;
    }


} // eof
