/*
 * Runs off the UI thread to request one page of comments, 20 per page. It signs the query, fetches
 * and parses the list synchronously through CommentListFetcher, then posts UpdateCommentsTask to
 * the UI thread to apply the result.
 */
package com.velteto.ui.feedback;

import com.velteto.util.Md5Helper;

import java.util.ArrayList;
import java.util.Collections;

class LoadCommentsTask implements Runnable {
    final FeedBackCommentActivity activity;
    CommentListFetcher request = null;

    LoadCommentsTask(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void run() {
        try {
            // The sign is the MD5 of the sorted parameter values joined together
            ArrayList allKeys = new ArrayList();
            String keyValue = "";
            allKeys.add(this.activity.userIdEncoded);
            allKeys.add(this.activity.pageNum + "");
            allKeys.add("20");
            allKeys.add(this.activity.minSort + "");
            allKeys.add(this.activity.feedbackId + "");
            // Values sort as strings, not numbers. Example: user "u", page 2, min sort 15,
            // feedback 9 sort to "15", "2", "20", "9", "u" and join to "152209u".
            Collections.sort(allKeys);
            int i = 0;
            while (i < allKeys.size()) {
                keyValue = keyValue + ((String) allKeys.get(i)).trim();
                i++;
            }
            String sign = Md5Helper.md5(keyValue.trim());
            String params = "userid=" + this.activity.userIdEncoded + "&pagenum=" + this.activity.pageNum + "&pagesize=20"
                    + "&cmin_sort=" + this.activity.minSort + "&feedback_id=" + this.activity.feedbackId + "&sign=" + sign;
            this.request = new CommentListFetcher(params);
            this.request.load();
            this.activity.runOnUiThread(new UpdateCommentsTask(this));
        } catch (Exception e) {
            // On failure no UpdateCommentsTask runs, so the loading flag and the matching
            // indicator are reset here instead.
            this.activity.loading = false;
            if (this.activity.refreshing) {
                this.activity.listView.stopRefresh();
            } else {
                this.activity.listView.stopLoadMore();
            }
        }
    }
}
