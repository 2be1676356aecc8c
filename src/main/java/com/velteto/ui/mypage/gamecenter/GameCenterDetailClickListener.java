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
        // Routes clicks on the detail page. Tab 0 is the intro and tab 1 is the ranking list.
        switch (view.getId()) {
        case R.id.detail_back:// 返回上一级
            activity.finish();
            break;
        case R.id.detail_share:// 分享
            activity.showShareDialog();
            break;
        case R.id.intro:
            activity.updateTabs(0);
            break;
        case R.id.rankingList:
            activity.updateTabs(1);
            break;
        // Both the open and download ids fall through to the same call.
        case R.id.detail_open:
        case R.id.detail_download://点击“下载/打开”按钮
            activity.openOrDownloadGame();
            break;
        default:
            break;
        }
    }
}
