/*
 * Relays item clicks from a WithDrawListView to its data-selection listener, passing the same
 * parent, view, position and id through unchanged.
 */
package com.velteto.ui.mypage.withdraw;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final WithDrawListView listView;

    public ItemClickForwarder(WithDrawListView listView) {
        this.listView = listView;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener is read at click time, so clicks are dropped until one is set and a
        // replacement takes effect at once.
        if (this.listView.dataSelectionListener != null) {
            this.listView.dataSelectionListener.onItemSelected(parent, view, position, id);
        }
    }
  
}
