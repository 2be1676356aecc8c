/*
 * Loads one page of the points list on a background thread. It builds the request from the user
 * id, list.pageIndex and list.currentPage, parses it through PointsXmlParser, then posts
 * PointListAdapterUpdater to the UI thread.
 */
package com.velteto.ui.mypage;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.mypage.mypoints.PointsXmlParser;

class PointListPageLoader implements Runnable {

    final MyPointsList list;

    /**
     * Kept as a field because PointListAdapterUpdater reads the parsed points from it.
     */
    PointsXmlParser request;

    PointListPageLoader(MyPointsList list) {
        this.list = list;
    }

    @Override
    public void run() {

        // Set before the request so PointsScrollListener does not start another page load
        // meanwhile.
        list.isRefreshing = true;

        PreferenceStore prefs = new PreferenceStore(list.context);

        String params = "userid=" + prefs.getUserId() + "&pagenum="
                + list.pageIndex + "&type=" + list.currentPage;

        request = new PointsXmlParser(
                "http://api.example/mobile/points/get_mypointlist_new.php", params);

        request.parseXml();
        list.isBusy = false;
        list.runOnUiThread(new PointListAdapterUpdater(this));
    }

}
