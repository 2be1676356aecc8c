/*
 * Forwards a click on one comment row to the adapter's action listener as action code 0 for that
 * row's position, and does nothing when no listener is set.
 */
package com.velteto.ui.feedback;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final int position;
    final FeedBackCommentAdapter adapter;

    ActionClickListener(FeedBackCommentAdapter feedBackCommentAdapter, int position) {
        this.adapter = feedBackCommentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.position, 0);
        }
    }
}
