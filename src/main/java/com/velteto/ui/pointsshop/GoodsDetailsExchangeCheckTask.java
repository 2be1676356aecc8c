/*
 * Runs on a background thread from the exchange button and asks the server whether this member may
 * exchange this product. If so, it opens GoodsIndent with the quantity and total points. If not,
 * it posts to the handler held in owner.galleryClickListener.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;

/**
 * 兑换检测线程
 */
final class GoodsDetailsExchangeCheckTask implements Runnable {
    final GoodsDetails owner;

    GoodsDetailsExchangeCheckTask(GoodsDetails outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {

            String url = "http://points.example/mobile/shop/checkProductExchange.php?"
                    + "memid="
                    + owner.intent.getStringExtra("userid")
                    + "&productid="
                    + owner.goods.getProductId().trim();
            String result = HttpUtil.get(url);

            // The reply is split on a literal "|" and kept in owner.imageNames. If field 0 is "1",
            // GoodsIndent opens with point set, e.g. 200*3 gives "600". If it is "0", message 0 is
            // posted and its handler reads field 1. Any other value does nothing, and any
            // exception posts message 1.
            owner.imageNames = result.split("[|]");
            if (owner.imageNames[0].trim().equals("1")) {
                owner.intent.setClass(owner, GoodsIndent.class);
                owner.intent.putExtra("num_temp", owner.quantity + "");

                owner.intent.putExtra("point", owner.pointsCost * owner.quantity + "");
                owner.startActivity(owner.intent);

            } else if (owner.imageNames[0].trim().equals("0")) {
                owner.galleryClickListener.sendEmptyMessage(0);

            }
        } catch (Exception e) {
            owner.galleryClickListener.sendEmptyMessage(1);
            e.printStackTrace();

        }

    }
}
