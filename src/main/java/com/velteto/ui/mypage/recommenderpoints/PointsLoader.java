/*
 * Fetches the user's point amount as text over HTTP and hands it to PointsUpdater on the UI
 * thread, which shows it through showStars.
 */
package com.velteto.ui.mypage.recommenderpoints;

import com.velteto.util.HttpUtil;

class PointsLoader implements Runnable {
    String points;

    PointsLoader(RecommenderPointsList owner) {
        this.owner = owner;
        points = "";
    }
    
    public void run() {
        String dataUrl = "http://app.example/mobile/service/get_recommenderpoint.php?userid=" 
                          + owner.userId;

        try {
            // On failure points stays empty and showStars still runs with the empty string.
            points = HttpUtil.fetch(dataUrl).trim();
        } catch(Exception e) {
            e.printStackTrace();
        }

        owner.runOnUiThread(new PointsUpdater(this));
    }

    final RecommenderPointsList owner;
} // eof
