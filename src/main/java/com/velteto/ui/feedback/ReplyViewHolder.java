/*
 * Groups the widgets of one reply row as ReplyAdapter looks them up, including the header panel it
 * hides.
 */
package com.velteto.ui.feedback;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReplyViewHolder {
    TextView contentText;
    ImageView flagIcon;
    TextView commentCountText;
    TextView nameText;
    RelativeLayout panel;
    TextView praiseCountText;
    ImageView secondIcon;
    TextView timeText;

    ReplyViewHolder() {
    }
}
