/*
 * Opens the advertisement for a selected points row by taking its MyPointsListData from
 * pointsAdapter and passing its target, as a string, to openAdvertisement.
 */
package com.velteto.ui.mypage;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.ui.mypage.mypoints.MyPointsListData;
import com.velteto.util.ItemSelectListener;

class PointsSelectionListener implements ItemSelectListener {

    final MyPointsList list;

    PointsSelectionListener(MyPointsList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView adapter, View view,
                               int position, long id) {
        MyPointsListData item = (MyPointsListData) list.pointsAdapter
                .getItem(position);
        // getTarget must not return null, since toString is called on it.
        list.openAdvertisement(item.getTarget().toString());
    }
}
