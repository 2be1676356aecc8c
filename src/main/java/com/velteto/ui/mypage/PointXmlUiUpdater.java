/*
 * Runs on the UI thread with PointXmlLoader's XML. It parses it with PointInfoParser and fills
 * MyPage's level icon, digit images and text views. The avatar and VIP views are shown only for
 * matching auth and group_no values. Finally it stores the charge point as the withdraw amount and
 * signals the page's loadHandler.
 */
package com.velteto.ui.mypage;

import android.view.View;

import com.velteto.util.ToastUtils;

class PointXmlUiUpdater implements Runnable {

    final PointXmlLoader loader;
    PointXmlUiUpdater(PointXmlLoader loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        // An empty response means the fetch failed: a toast is shown and the page is left
        // unchanged.
        if (loader.xml.length() == 0) {
            ToastUtils.showToast(loader.page.context, loader.page.getResources().getString(2131165224));
            return;
        }
        PointInfoParser parser = new PointInfoParser(loader.xml);
        loader.page.showLevelIcon(parser.classId);
        
        // Page slots 0 to 11 become display digits 1 to 12, so digitSlot11 holds the last
        // character.
        DigitImageDisplay display = new DigitImageDisplay(loader.page.context, loader.page.digitSlot0, loader.page.digitSlot1, loader.page.digitSlot2, loader.page.digitSlot3, loader.page.digitSlot4, loader.page.digitSlot5, loader.page.digitSlot6, loader.page.digitSlot7, loader.page.digitSlot8, loader.page.digitSlot9, loader.page.digitSlot10, loader.page.digitSlot11);
        // chargePoint defaults to "0.0", so the display shows 0.00 when the tag is absent.
        display.showAmount(parser.chargePoint);
        
        loader.page.pointsText.setText(parser.totalPoint);
        loader.page.frozenText.setText(parser.enablePoint);
        loader.page.balanceText.setText(parser.withdrawPoint);
        loader.page.rankText.setText(parser.emptyPoint);
        loader.page.totalPointsText.setText(parser.taskPoint);
        loader.page.recommendText.setText(parser.busPoint);
        loader.page.levelText.setText(parser.chargePoint);
        // Both views are hidden first; they become visible only when auth is "1" or groupNo is
        // "2", and an absent tag keeps them hidden.
        loader.page.avatarView.setVisibility(View.GONE);
        loader.page.vipView.setVisibility(View.GONE);
        if (parser.auth != null) {
            if (parser.auth.equals("1")) {
                loader.page.avatarView.setVisibility(View.VISIBLE);
                loader.page.avatarView.setBackgroundResource(2130837543);
            } else {
                loader.page.avatarView.setVisibility(View.GONE);
                loader.page.avatarView.setBackgroundResource(2130837542);
            }
        }
        
        if (parser.groupNo != null) {
            if (parser.groupNo.equals("2")) {
                loader.page.vipView.setVisibility(View.VISIBLE);
                loader.page.vipView.setBackgroundResource(2130837578);
            } else {
                loader.page.vipView.setVisibility(View.GONE);
                loader.page.vipView.setBackgroundResource(2130837578);
            }
        }
        
        loader.page.withdrawAmount = parser.chargePoint;
        
        // Sent last so the handler runs after withdrawAmount and the fields are set.
        loader.page.loadHandler
                .sendEmptyMessage(74565);
    }

}
