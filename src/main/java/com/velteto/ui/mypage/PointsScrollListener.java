/*
 * Pages the points list as the user scrolls: when the last row is visible and no load is running,
 * it increments pageIndex and asks MyPointsList for the next page.
 */
package com.velteto.ui.mypage;

import android.widget.AbsListView;

class PointsScrollListener implements AbsListView.OnScrollListener {

    final MyPointsList list;

    PointsScrollListener(MyPointsList list) {
        this.list = list;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // load the next page once the end of the list is reached
        if (firstVisibleItem >= totalItemCount - visibleItemCount
                && totalItemCount != 0 && !list.isRefreshing && list.isEnd) {
            // Example: 20 rows with 8 visible reach the end when the first visible row is 12,
            // since 12 >= 20 - 8; an empty list never triggers.
            list.pageIndex++;
            list.refreshPoints();
            list.isEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isEnd becomes true on any scroll state change, so it stays true once the user has
        // scrolled.
        list.isEnd = true;
    }
}
