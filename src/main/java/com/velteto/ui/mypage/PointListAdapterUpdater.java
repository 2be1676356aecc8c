/*
 * Runs on the UI thread after PointListPageLoader has parsed a page. It stores the parsed items on
 * MyPointsList, appends each to pointsAdapter and refreshes the list. isRefreshing, set by the
 * loader, is cleared only when at least one item was added.
 */
package com.velteto.ui.mypage;

import com.velteto.ui.mypage.mypoints.MyPointsListData;
import com.velteto.util.ToastUtils;

class PointListAdapterUpdater implements Runnable {

    final PointListPageLoader loader;

    PointListAdapterUpdater(PointListPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {

        boolean isNull = false;
        loader.list.items = loader.request.getPoints();
        // With no list the method returns before touching the adapter, so isRefreshing stays true.
        if (loader.list.items == null) {
            ToastUtils.showToast(loader.list,loader.list.getResources().getString(2131165224));
            return;
        }

        try {

            for (int i = 0; i < loader.list.items.size(); i++) {
                MyPointsListData item = (MyPointsListData) loader.list.items
                        .get(i);
                loader.list.pointsAdapter.addItem(item);
                // isNull turns true after the first item is appended; an empty page leaves it
                // false and isRefreshing set.
                isNull = true;

            }
        } catch (Exception e) {

            // A failed cast or add stops appending; items added so far remain and the adapter is
            // still notified.
            ToastUtils.showToast(loader.list.context,
                                   loader.list.getResources().getString(
                                            2131165223));
        }

        loader.list.pointsAdapter.notifyDataSetChanged();
        if (isNull)
            loader.list.isRefreshing = false;
    }

}
