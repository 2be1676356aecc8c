/*
 * Groups the widgets of one comment row. FeedBackCommentAdapter fills a fresh instance on each
 * bind instead of caching it on the row view.
 */
package com.velteto.ui.feedback;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder {
    TextView contentText;
    ImageView flagIcon;
    RelativeLayout headerLayout;
    TextView commentCountText;
    TextView nameText;
    TextView praiseCountText;
    LinearLayout replyLayout;
    ImageView secondIcon;
    TextView timeText;
    LinearLayout upvoteLayout;

    CommentViewHolder() {
    }
}
