/*
 * Receives messages posted by background tasks and acts on the thread this handler is bound to.
 * Codes 0 and 3 both show the generic failure text. Code 1 carries a submit response and code 2 a
 * response whose message part is only shown. A successful code 1 also bumps the activity's comment
 * count, clears the input and reloads the comments.
 */
package com.velteto.ui.feedback;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class CommentHandler extends Handler {
    final FeedBackCommentActivity activity;

    CommentHandler(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.commentfailed));
                return;
            case 1:
                // Response format: "<status>|<message>"
                String response1 = (String) message.obj;
                // A null or empty response is ignored without any toast.
                if (response1 != null && !"".equals(response1)) {
                    try {
                        // The pipe is bracketed because split takes a regex, and a bare pipe
                        // matches the empty string, which would split between every character.
                        // Example: "1|Done" gives ["1", "Done"], so "Done" is shown and the
                        // success branch runs.
                        String[] parts = response1.split("[|]");
                        if (parts.length > 1) {
                            ToastUtils.showToast(this.activity, parts[1]);
                        }
                        // Any status other than 1 stops after the toast and leaves the count,
                        // input and list unchanged.
                        if ("1".equals(parts[0].trim())) {
                            this.activity.commentCount = this.activity.commentCount + 1;
                            this.activity.commentInput.setText("");
                            this.activity.loadComments();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                String response2 = (String) message.obj;
                if (response2 != null && !"".equals(response2)) {
                    try {
                        // A response without a pipe has no index 1, so the catch drops it and no
                        // toast appears.
                        ToastUtils.showToast(this.activity, response2.split("[|]")[1]);
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.commentfailed));
                return;
            default:
                return;
        }
    }
}
