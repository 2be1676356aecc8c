/*
 * Reloads the comments through the activity's loadComments when the action callback reports a
 * failure.
 */
package com.velteto.ui.feedback;

import com.velteto.util.ActionCallback;

class RefreshCallback implements ActionCallback {
    final FeedBackCommentActivity activity;

    RefreshCallback(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void onFailed() {
        this.activity.loadComments();
    }
}
