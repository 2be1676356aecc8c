/*
 * Submits a product exchange on a background thread. It sends the member, product, contact fields
 * and quantity to the server and reports the outcome to owner.payHelper by message code.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class GoodsIndentExchangeTask implements Runnable {
    final GoodsIndent owner;

    GoodsIndentExchangeTask(GoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {
            // Contact fields come from owner.imageLoader and are trimmed and UTF-8 encoded for the
            // query string. The quantity comes from the num_temp extra that
            // GoodsDetailsExchangeCheckTask sets.
            String url = "http://points.example/mobile/shop/do_product_exchange.php?memid="
                    + owner.userId
                    + "&productid="
                    + owner.goods.getProductId().trim()
                    + "&name="
                    + StringHelper.encodeUtf8(owner.imageLoader.getName().trim())
                    + "&address="
                    + StringHelper.encodeUtf8(owner.imageLoader.getAddress().trim())
                    + "&postcode="
                    + StringHelper.encodeUtf8(owner.imageLoader.getPostcode().trim())
                    + "&phone="
                    + StringHelper.encodeUtf8(owner.imageLoader.getPhone().trim())
                    + "&nums="
                    + owner.intent.getStringExtra("num_temp").trim();

            String result = HttpUtil.get(url);

            owner.goodsInfo = result.split(",");
            // Field 0 of the comma-split reply picks message 1 for "1" or message 2 for "0".
            // Message 0 follows in either case and is queued after the result. Failures post
            // message 5 and finish the screen.
            if (owner.goodsInfo[0].equals("1")) {
                owner.payHelper.sendEmptyMessage(1);
            } else if (owner.goodsInfo[0].equals("0")) {
                owner.payHelper.sendEmptyMessage(2);
            }
            owner.payHelper.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            owner.payHelper.sendEmptyMessage(5);
            owner.finish();
        }
    }

}
