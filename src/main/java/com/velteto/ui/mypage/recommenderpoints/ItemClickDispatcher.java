/*
 * Forwards item clicks from a SelectableListView to whatever ItemSelectListener that view
 * currently holds.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.view.View;
import android.widget.AdapterView;

class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    final SelectableListView owner;

    public ItemClickDispatcher(SelectableListView owner) {
        this.owner = owner;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is read on each click, so one set after construction still receives clicks;
        // with none set the click is dropped.
        if(owner.selectionListener != null) {
            owner.selectionListener.onItemSelected(parent, view, position, id);
        }
    }
    
} // eof
