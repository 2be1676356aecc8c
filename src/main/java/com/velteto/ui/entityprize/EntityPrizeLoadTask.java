/*
 * Background job that posts the user id to the prize endpoint and stores the parsed reply in
 * activity.prizeInfo for the handler to act on.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

final class EntityPrizeLoadTask implements Runnable {

    final EntityPrize activity;

    EntityPrizeLoadTask(EntityPrize activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String xml = HttpUtil.post("http://api.example/mobile/prize/get_prize.php",
                    "userid=" + activity.userId);
            PrizeDetailParser parser = new PrizeDetailParser();
            parser.parse(xml);
            activity.prizeInfo = parser.getPrize();
            // Message 2 makes the handler call onSpinResult with the place value parsed as an int.
            activity.callbackHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            activity.callbackHandler.sendEmptyMessage(5);
            // Queued after message 5, so the no-connection toast shows first. The button and
            // panels disabled by the action click are then made clickable on the handler's thread,
            // not this worker.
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
