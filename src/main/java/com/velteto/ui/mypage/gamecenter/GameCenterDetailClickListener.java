/*
 * Routes taps on the detail screen to GameCenterDetailActivity: back finishes it, share opens the
 * share dialog, each tab calls updateTabs, and either open-or-download control calls
 * openOrDownloadGame.
 */
package com.velteto.ui.mypage.gamecenter;

import android.view.View;

import com.velteto.wisdomgame.R;

class GameCenterDetailClickListener implements View.OnClickListener{
    final GameCenterDetailActivity activity;
    
    GameCenterDetailClickListener(GameCenterDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.game_detail_back:// 返回上一级
            activity.finish();
            break;
        case R.id.game_detail_share:// 分享
            activity.showShareDialog();
            break;
        // Index 0 is the introduction tab and 1 the download tab.
        case R.id.game_detail_introduction_tab:
            activity.updateTabs(0);
            break;
        case R.id.game_detail_download_tab:
            activity.updateTabs(1);
            break;
        case R.id.game_detail_open_or_download:
        case R.id.my_gm_list_desc_btn_dwn://点击“下载/打开”按钮
            activity.openOrDownloadGame();
            break;
        default:
            break;
        }
    }
}
