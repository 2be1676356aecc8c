/*
 * Calls the activity's loadMoreComments once the task callback reports onFinished, chaining
 * another comment load after that task.
 */
package com.velteto.ui.feedback;

import com.velteto.util.TaskCallback;

class ReloadCallback implements TaskCallback {
    final FeedBackCommentActivity activity;

    ReloadCallback(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void onFinished() {
        this.activity.loadMoreComments();
    }
}
