/*
 * Runs on the UI thread after LoadCommentsTask and moves its parsed page into the activity and the
 * adapter. A non-empty page is appended, after a clear on refresh. The first entry's total and
 * sort, plus a page increment, set up the next request. A null result throws inside the try and
 * becomes failure message 0. In every case the indicator is stopped, the list redrawn and loading
 * cleared.
 */
package com.velteto.ui.feedback;

import android.os.Message;

class UpdateCommentsTask implements Runnable {
    final LoadCommentsTask task;

    UpdateCommentsTask(LoadCommentsTask loadCommentsTask) {
        this.task = loadCommentsTask;
    }

    @Override
    public void run() {
        try {
            this.task.activity.comments = this.task.request.getComments();

            // An empty page leaves the adapter, total, sort and page number as they were.
            if (this.task.activity.comments.size() != 0) {
                if (this.task.activity.refreshing) {
                    this.task.activity.adapter.clearReplies();
                }
                this.task.activity.adapter.addReplies(this.task.activity.comments);

                this.task.activity.totalCount =
                        ((CommentReply) this.task.activity.comments.get(0)).getTotal();
                this.task.activity.minSort =
                        ((CommentReply) this.task.activity.comments.get(0)).getSort();
                this.task.activity.pageNum = this.task.activity.pageNum + 1;
            }
        } catch (Exception e) {
            Message m = this.task.activity.handler.obtainMessage();
            m.what = 0;
            this.task.activity.handler.sendMessage(m);
        }
        if (this.task.activity.refreshing) {
            this.task.activity.listView.stopRefresh();
        } else {
            this.task.activity.listView.stopLoadMore();
        }
        this.task.activity.adapter.notifyDataSetChanged();
        this.task.activity.loading = false;
    }
}
