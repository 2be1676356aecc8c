/*
 * Background job that posts the user id with type=2 to the prize endpoint and stores the parsed
 * reply in activity.prizeInfo. It then sends message 2 so the handler passes the winning place to
 * onSpinResult.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

final class EntityPrize2LoadTask implements Runnable {

    final EntityPrize2 activity;

    EntityPrize2LoadTask(EntityPrize2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String xml = HttpUtil.post("http://api.example/mobile/prize/get_prize.php",
                    "userid=" + activity.userId + "&type=2");
            PrizeDetailParser parser = new PrizeDetailParser();
            parser.parse(xml);
            activity.prizeInfo = parser.getPrize();
            activity.callbackHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            activity.callbackHandler.sendEmptyMessage(5);
            // Posted after message 5, so the toast runs first. The controls disabled by the action
            // click are then re-enabled on the handler's thread rather than this worker.
            activity.callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.actionButton.setClickable(true);
                    activity.leftPanel.setClickable(true);
                    activity.rightPanel.setClickable(true);
                }
            });
            e.printStackTrace();
        }

    }
}
