/*
 * Starts loading the next page when the list reaches its last row, using the owner's loading and
 * hasMoreToLoad flags to avoid overlapping requests.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final RecommenderPointsList owner;

    ListScrollListener(RecommenderPointsList owner) {
        this.owner = owner;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // True once the last row is on screen, e.g. 20 rows with 8 visible and first visible 12
        // gives 12 >= 12; an empty list never counts.
        boolean lastItemVisible = ((firstVisible >= totalCount - visibleCount) && totalCount != 0);
        
        if(lastItemVisible) {
            if(!owner.loading) {
                if(owner.hasMoreToLoad) {
                    // Bumped before loadNextPage because PageLoader reads pageNumber when it
                    // builds its request.
                    owner.pageNumber = owner.pageNumber + 1;
                    owner.loadNextPage();
                    owner.hasMoreToLoad = true;
                }
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Until the first scroll-state change hasMoreToLoad is false, so onScroll calls made
        // before the user scrolls do not request a page.
        owner.hasMoreToLoad = true;
    }
} // eof
