/*
 * Submits a VIP product exchange on a background thread, using the contact fields in
 * owner.userInfo, and reports the outcome to owner.payCallback by message code.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class VipIndentExchangeTask implements Runnable {
    final VipGoodsIndent owner;

    VipIndentExchangeTask(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {
            // Contact fields are trimmed and UTF-8 encoded for the query string. type=1 is sent
            // with the quantity from the num_temp extra, and userInfo must already be loaded.
            String url = "http://points.example/mobile/shop/do_product_exchange.php?memid="
                    + owner.userId
                    + "&productid="
                    + owner.goods.getProductId().trim()
                    + "&name="
                    + StringHelper.encodeUtf8(owner.userInfo.getName().trim())
                    + "&address="
                    + StringHelper.encodeUtf8(owner.userInfo.getAddress().trim())
                    + "&postcode="
                    + StringHelper.encodeUtf8(owner.userInfo.getPostcode().trim())
                    + "&phone="
                    + StringHelper.encodeUtf8(owner.userInfo.getPhone().trim())
                    + "&type=1&nums="
                    + owner.intent.getStringExtra("num_temp").trim();

            String result = HttpUtil.get(url);

            owner.orderParts = result.split(",");
            // A reply of "1,..." sends message 1 and a reply of "0,..." sends message 2. Message 0
            // follows in either case and is queued after the result. The split reply stays in
            // owner.orderParts, and failures post message 5 and finish the screen.
            if (owner.orderParts[0].equals("1")) {
                owner.payCallback.sendEmptyMessage(1);

            } else if (owner.orderParts[0].equals("0")) {
                owner.payCallback.sendEmptyMessage(2);

            }
            owner.payCallback.sendEmptyMessage(0);

        } catch (Exception e) {
            e.printStackTrace();
            owner.payCallback.sendEmptyMessage(5);
            owner.finish();
        }
    }
}
