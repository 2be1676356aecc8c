package com.velteto.ui.mypage.gamecenter;

/**
 * 项上的操作事件监听器接口
 */
public interface OnItemActionListener {
    /**
     * 定义点击项上按钮发生后的行为
     *
     * @param pos 所在项的行索引
     * @param type 操作类型
     */
    void onItemAction(int pos,int type);
}
