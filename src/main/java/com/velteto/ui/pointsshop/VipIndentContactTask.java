/*
 * Loads the user's contact details for the VIP order on a background thread. It parses them with
 * UserInfoParser into owner.userInfo and then posts message 0 to owner.payCallback, or message 5
 * on any failure.
 */
package com.velteto.ui.pointsshop;

import com.velteto.ui.entityprize.UserInfoParser;
import com.velteto.util.HttpUtil;

class VipIndentContactTask implements Runnable {
    private final VipGoodsIndent owner;

    VipIndentContactTask(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {

            String url = "http://points.example/mobile/shop/get_user_contact_info.php?userid="
                    + owner.userId;

            String result = HttpUtil.get(url);
            UserInfoParser parser = new UserInfoParser();
            parser.parseXml(result);
            // userInfo is set before message 0 is sent, so the code that handles that message can
            // read it.
            owner.userInfo = parser.getContactInfo();
            owner.payCallback.sendEmptyMessage(0);

        } catch (Exception e) {
            e.printStackTrace();
            owner.payCallback.sendEmptyMessage(5);

        }
    }
}
