/*
 * Builds the page request from the stored userId and the owner's pageNumber, parses it with
 * PointsListParser, then posts PageUpdater to the UI thread to add the rows.
 */
package com.velteto.ui.mypage.recommenderpoints;

import com.velteto.adpoints.PreferenceStore;

class PageLoader implements Runnable {
    PointsListParser pageParser;

    PageLoader(RecommenderPointsList owner) {
        this.owner = owner;
    }
    
    public void run() {
        // Marks a load in progress so ListScrollListener and refreshList will not start another
        // one.
        owner.loading = true;
        PreferenceStore ps = new PreferenceStore(owner.context);
        String userId = ps.getUserId();
        String pageUrl = "http://app.example/mobile/service/get_recommenderpointlist_page.php?userid=" + userId + "&pagenum=" + owner.pageNumber;

        pageParser = new PointsListParser(pageUrl);
        pageParser.parse();
        owner.runOnUiThread(new PageUpdater(this));
    }

    final RecommenderPointsList owner;
} // eof
