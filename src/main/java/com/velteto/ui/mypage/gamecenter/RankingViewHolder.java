package com.velteto.ui.mypage.gamecenter;

import android.widget.TextView;

/**
 * 排行榜列表：每一项组件
 */
class RankingViewHolder {
    /**
     * 排名
     */
    TextView rank;

    /**
     * 玩家姓名
     */
    TextView playerName;

    /**
     * 玩家等级
     */
    TextView grade;

    /**
     * 得分
     */
    TextView score;

    /**
     * 所在地区
     */
    TextView area;
}
