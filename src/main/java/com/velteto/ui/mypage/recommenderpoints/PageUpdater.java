/*
 * Runs on the UI thread after PageLoader and appends the parsed rows to the list adapter, showing
 * a no-points toast when there is nothing usable.
 */
package com.velteto.ui.mypage.recommenderpoints;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class PageUpdater implements Runnable {
    final PageLoader source;
    
    PageUpdater(PageLoader source) {
        this.source = source;
    }

    public void run() {
        // Holds only this page's rows; the adapter keeps the running total across pages.
        source.owner.pointsList = source.pageParser.getItems();
        
        // null means requestXml gave no parser; returning here skips notifyDataSetChanged and
        // leaves loading true.
        if(source.owner.pointsList == null) {
            ToastUtils.showToast(source.owner, source.owner.getResources().getString(R.string.rpointslist_nopointsmsg));
            return;
        }
        boolean added = false;
        try {
            int numItems = source.owner.pointsList.size();
            
            for(int i = 0; i < numItems; i++) {
                RecommenderPointsListData pointData = (RecommenderPointsListData)source.owner.pointsList.get(i);
                source.owner.adapter.addItem(pointData);
                added = true;
            }
        }catch(Exception ic) 
        {
            // Rows added before the failure stay in the adapter and are still shown by the notify
            // below.
            ToastUtils.showToast(source.owner.context, source.owner.getResources().getString(R.string.rpointslist_nopointsmsg));
        }

        source.owner.adapter.notifyDataSetChanged();
        // loading is released only if a row was added, so a page with no entries leaves it true
        // and ListScrollListener asks for no further pages.
        if(added) {
            source.owner.loading = false;
        }
    }
} // eof
