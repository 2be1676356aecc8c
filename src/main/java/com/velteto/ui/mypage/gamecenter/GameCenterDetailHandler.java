/*
 * Receives RankingLoader's result messages on the looper of the thread that built this handler.
 * Message 2 appends activity.relatedGames to listAdapter and refreshes it. Message 3 shows a
 * failure toast.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.ToastUtils;
import com.velteto.wisdomgame.R;

class GameCenterDetailHandler extends Handler{
    final GameCenterDetailActivity activity;
    GameCenterDetailHandler(GameCenterDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:// 取游戏排行榜成功
            activity.listAdapter.addItems(activity.relatedGames);
            activity.listAdapter.notifyDataSetChanged();
            activity.dialogShown = true;
            break;
        case 3:// 取游戏排行榜失败
            ToastUtils.showToast(activity, activity.getString(R.string.init_recommend_game_failed_prompt));
            break;
        default:
            break;
        }
    }
    
}
