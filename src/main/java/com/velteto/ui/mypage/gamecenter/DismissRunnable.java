package com.velteto.ui.mypage.gamecenter;

import android.view.View;

/**
 * 游戏列表项的“打开”按钮：向监听器发送操作类型 0（打开游戏），与 ItemActionClickListener 的 1（查看详情）相对。
 */
class DismissRunnable implements View.OnClickListener {
    final GameListAdapter adapter;
    private final int position;

    DismissRunnable(GameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(position, 0);
        }
    }
}
