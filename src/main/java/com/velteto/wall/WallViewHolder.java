/*
 * Plain holder for the views of one list row; WallListAdapter.bindItemView fills it and uses it
 * only within that call.
 */
package com.velteto.wall;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WallViewHolder {
   ImageView icon; // 应用主图标
   TextView title; // 标题
   TextView messageText; // 一句话介绍
   TextView descText;// 介绍
   TextView sizeAndHits;// 大小和点击量
   TextView stateText;// 状态文字,随item不同而显示不同
   RelativeLayout container; // 下载列表条目背景
   ProgressBar progressBar; // 下载进度条
}
