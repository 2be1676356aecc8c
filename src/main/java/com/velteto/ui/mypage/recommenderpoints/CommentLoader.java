/*
 * Fetches a text line for the current userId over HTTP and hands it to CommentUpdater on the UI
 * thread, which writes it into commentText.
 */
package com.velteto.ui.mypage.recommenderpoints;

import com.velteto.util.HttpUtil;

class CommentLoader implements Runnable {
    String comment;

    CommentLoader(RecommenderPointsList owner) {
        this.owner = owner;
        comment = "";
    }
    
    public void run() {
        String dataUrl = "http://app.example/mobile/service/get_recommenderpointlist_new_limitcomment.php?userid=" 
                + owner.userId;

        try {
            // On failure comment keeps its empty default and the update below still runs, so the
            // text view is set to an empty string.
            comment = HttpUtil.fetch(dataUrl).trim();
        } catch(Exception e) {
            e.printStackTrace();
        }

        owner.runOnUiThread(new CommentUpdater(this));
    }

    final RecommenderPointsList owner;
} // eof
