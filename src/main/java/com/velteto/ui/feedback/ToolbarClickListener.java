/*
 * Shared click handler for the comment screen's buttons, dispatching on view id. One button closes
 * the activity, one opens the comment dialog, and one submits the typed comment. Any other id is
 * ignored.
 */
package com.velteto.ui.feedback;

import android.view.View;

import com.velteto.R;

class ToolbarClickListener implements View.OnClickListener {
    final FeedBackCommentActivity activity;

    ToolbarClickListener(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_comment_to_home:
                this.activity.finish();
                return;
            case R.id.feedback_comment_to_share:
                this.activity.showCommentDialog();
                return;
            case R.id.feedback_comment_input_to_submit:
                this.activity.submitComment();
                return;
            default:
                return;
        }
    }
}
