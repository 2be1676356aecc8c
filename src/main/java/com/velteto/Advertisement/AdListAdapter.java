/*
 * Backs the ad list with an in-memory list of AdListData items that callers add, reporting one row
 * per item with the position as its id. getView builds a new AdItemView for a fresh row or
 * rewrites a recycled row field by field.
 */
package com.velteto.Advertisement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Filled only through addItem, so every element is an AdListData, which the casts in getView
     * rely on.
     */
    private List items = new ArrayList();

    public AdListAdapter(Context c){
    	this.context = c;
    }

    public void clear() {
        this.items.clear();
    	return;
    }

    public void addItem(AdListData adListData) {
        this.items.add(adListData);
    }
    
    @Override
	public int getCount() {
		return this.items.size();
	}

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdItemView adItemView;
        
        if (this.items == null || this.items.isEmpty()) {
        	adItemView = null;
        } else {
	        if (convertView == null) {
	        	adItemView = new AdItemView(context, (AdListData)this.items.get(position));
	        } else {
	        	// A recycled view is cast to AdItemView, and all five fields plus the icon are
	        	// overwritten, so nothing from the previous item remains visible.
	        	adItemView = (AdItemView)convertView;
				adItemView.setIcon(((AdListData) this.items.get(position)).getImageFile());
				adItemView.setFieldText(0, ((AdListData) this.items.get(position)).getTitle());
				adItemView.setFieldText(1, ((AdListData) this.items.get(position)).getMessage());
				adItemView.setFieldText(2, ((AdListData) this.items.get(position)).getSpecialText());
				adItemView.setFieldText(3, ((AdListData) this.items.get(position)).getUrl());
				adItemView.setFieldText(4, ((AdListData) this.items.get(position)).getIssueDate());
	        }
        }
        
        return adItemView;
    }

}
