package com.velteto.ui.feedback;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReplyViewHolder {
    TextView contentText;
    ImageView flagIcon;
    TextView likeCountText;
    TextView nameText;
    RelativeLayout panel;
    TextView replyCountText;
    ImageView secondIcon;
    TextView timeText;

    ReplyViewHolder() {
    }
}
