package com.velteto.ui.feedback;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final FeedBackCommentActivity activity;

    ToolbarClickListener(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                this.activity.finish();
                return;
            case R.id.toolbar_order:
                this.activity.showCommentDialog();
                return;
            case R.id.comment_dialog_ok:
                this.activity.submitComment();
                return;
            default:
                return;
        }
    }
}
