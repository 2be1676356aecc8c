/*
 * Handles taps on the game center screen using the activity's games list and selectedIndex. The
 * go-to-game button and the ad image act on the selected game. An installed game is opened, a
 * built-in one through MainActivity and others by package name. A game that is not installed opens
 * GameCenterDetailActivity with its GameInfo as the centerdata extra.
 */
package com.velteto.ui.mypage.gamecenter;

import android.content.Intent;
import android.view.View;

import com.velteto.util.CommonUtils;
import com.velteto.wisdomgame.MainActivity;
import com.velteto.wisdomgame.R;

import java.io.Serializable;

class GameCenterClickListener implements View.OnClickListener {
    final GameCenterActivity activity;

    GameCenterClickListener(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.gamecenter_back:// 后退
            activity.finish();
            break;
        case R.id.share:// 分享
            activity.showShareDialog();
            break;
        case R.id.gamecenter_gotogame:
        case R.id.gamecenter_ad_image:// 下载或打开游戏
            // Any exception, such as an index outside games, is swallowed and the tap does
            // nothing.
            try {
                int selectedIndex = activity.selectedIndex;
                // -1 means no game is selected, so the tap is ignored.
                if (-1 != selectedIndex) {
                    // The name is trimmed before the installed check, so a null name ends in the
                    // catch even for a built-in game.
                    String pkgName = activity.games.get(selectedIndex).getPackageName().trim();
                    int inner = activity.games.get(selectedIndex).getInner();

                    if (activity.games.get(selectedIndex).isInstalled()) {// 已安装，打开
                        if (1 == inner) {// 内置
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        } else {
                            CommonUtils.launchApp(activity, pkgName);
                        }
                    } else {// 未安装，进入详情页
                        Intent intent = new Intent(activity, GameCenterDetailActivity.class);
                        intent.putExtra("centerdata", (Serializable) activity.games.get(selectedIndex));
                        activity.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            break;
        default:
            break;
        }
    }
}
