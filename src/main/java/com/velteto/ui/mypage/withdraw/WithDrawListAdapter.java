/*
 * Holds the withdrawal history records for the list built in initList, in arrival order, and
 * renders each as a WithDrawListItemView. WithDrawListUiUpdater fills it through addItem and
 * announces changes with notifyDataSetChanged, and reloadData empties it first with clear.
 */
package com.velteto.ui.mypage.withdraw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithDrawListAdapter extends BaseAdapter
{
    private Context context;
    private List items;

    public WithDrawListAdapter(Context context)
    {
        this.items = new ArrayList();
        this.context = context;
    }

    public void clear(){
        this.items.clear();
    }

    public void addItem(WithDrawListData dataItem)
    {
        this.items.add(dataItem);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The id is just the position, so an id names a different record after a reload.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A new view is built straight from the record. A recycled view is refilled through
        // setItemText indices 0 to 5, in the same order the item view's constructor assigns the
        // fields.
        if (view == null)
        {
            view = new WithDrawListItemView(this.context, (WithDrawListData) this.items.get(i)); // Create a new view.
        }
        else
        {
            WithDrawListItemView listItemView = (WithDrawListItemView) view;
            listItemView.setItemText(0, ((WithDrawListData) this.items.get(i)).getTitle());
            listItemView.setItemText(1, ((WithDrawListData) this.items.get(i)).getAmount());
            listItemView.setItemText(2, ((WithDrawListData) this.items.get(i)).getAccount());
            listItemView.setItemText(3, ((WithDrawListData) this.items.get(i)).getStatus());
            listItemView.setItemText(4, ((WithDrawListData) this.items.get(i)).getDate());
            listItemView.setItemText(5, ((WithDrawListData) this.items.get(i)).getRemark());
        }

        return view;
    }
}
