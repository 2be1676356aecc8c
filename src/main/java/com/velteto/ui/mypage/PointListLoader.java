/*
 * Fetches the user's point total text on a background thread and hands it to PointListTextUpdater
 * on the UI thread.
 */
package com.velteto.ui.mypage;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.HttpUtil;

class PointListLoader implements Runnable {

    final MyPointsList list;

    String result;

    PointListLoader(MyPointsList list) {
        this.list = list;
        // Stays empty if the request fails, and that empty text is still shown.
        this.result = "";
    }

    @Override
    public void run() {

        String url = "http://api.example/mobile/points/get_mypointlist_new_limitcomment.php?userid="
                + new PreferenceStore(list.context).getUserId();

        try {
            result = HttpUtil.get(url).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted even after a failure, so the text view is updated every time.
        list.runOnUiThread(new PointListTextUpdater(this));
    }

}
