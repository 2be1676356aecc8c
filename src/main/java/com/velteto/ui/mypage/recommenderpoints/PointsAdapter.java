/*
 * Backs the points ListView with an in-memory list of RecommenderPointsListData; rows are appended
 * page by page through addItem and drawn by PointsRowView, reusing recycled rows where the list
 * offers one.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {
    private Context context;
    @SuppressWarnings("rawtypes")
    private List items = new ArrayList();

    @SuppressWarnings("unchecked")
	public PointsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the list; the redraw comes from the notifyDataSetChanged in PageUpdater.
     */
    public void clearItems() {
        items.clear();
    }
    
    @SuppressWarnings("unchecked")
	public void addItem(RecommenderPointsListData data) {
        items.add(data);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public long getItemId(int index) {
        // Ids are plain positions, so they shift when the items are cleared and reloaded.
        return index;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        PointsRowView rowView;

        // A new row fills itself from the data in its constructor; a recycled one is refilled
        // field by field, indexes 0 to 5 matching PointsRowView.updateField.
        if(convertView == null) {
            rowView = new PointsRowView(context, (RecommenderPointsListData)items.get(index));
        } else {
            rowView = (PointsRowView) convertView;
            rowView.updateField(0, ((RecommenderPointsListData)items.get(index)).getName());
            rowView.updateField(1, ((RecommenderPointsListData)items.get(index)).getMoney());
            rowView.updateField(2, ((RecommenderPointsListData)items.get(index)).getNodes());
            rowView.updateField(3, ((RecommenderPointsListData)items.get(index)).getEntryDay());
            rowView.updateField(4, ((RecommenderPointsListData)items.get(index)).getFlag());
            rowView.updateField(5, ((RecommenderPointsListData)items.get(index)).getNote());
        }

        return rowView;
    }
} // eof
