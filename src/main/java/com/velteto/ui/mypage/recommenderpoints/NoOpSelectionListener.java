/*
 * Item-selection callback that does nothing; setupListView installs it so tapping a row in the
 * points list has no effect.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.util.ItemSelectListener;

class NoOpSelectionListener implements ItemSelectListener {
    final RecommenderPointsList owner;

    NoOpSelectionListener(RecommenderPointsList owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // No-Op
    }
} // eof
