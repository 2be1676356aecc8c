/*
 * Reports a click on a comment's upvote area to the adapter's listener as action 1. It does so
 * only when the row was bound with a liked value of 0 and a listener is set.
 */
package com.velteto.ui.feedback;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    private final int position;
    private final int type;
    final FeedBackCommentAdapter adapter;

    ReplyClickListener(FeedBackCommentAdapter feedBackCommentAdapter, int type, int position) {
        this.adapter = feedBackCommentAdapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.type == 0 && this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.position, 1);
        }
    }
}
