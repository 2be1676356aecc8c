/*
 * Plain holder for the seven views of an item_game row, filled by GameListAdapter.bindView before
 * it sets text, visibility and listeners.
 */
package com.velteto.ui.mypage.gamecenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 游戏列表：每一项组件
 */
class GameItemHolder {
    ImageView icon;
    TextView title;
    TextView playNumText;
    TextView openButton;
    ImageView downloadButton;
    RelativeLayout tagLayout;
    TextView tagText;
}
