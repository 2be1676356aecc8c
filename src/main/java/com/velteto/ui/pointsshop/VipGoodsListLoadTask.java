/*
 * Loads the VIP goods list on a background thread. It fetches the member's list with type=1 and
 * parses it with GoodsXmlParser into owner.goodsList. It then copies each Goods into a field map
 * in owner.goodsItems and posts message 0 to owner.goodsAdapter.
 */
package com.velteto.ui.pointsshop;

import com.velteto.R;
import com.velteto.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class VipGoodsListLoadTask implements Runnable {
    final VipGoodsList owner;

    VipGoodsListLoadTask(VipGoodsList outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {
            String url = "http://points.example/mobile/shop/get_product_exchange_list.php?memid="
                    + owner.userId + "&type=1";
            String result = HttpUtil.get(url);
            GoodsXmlParser parser = new GoodsXmlParser();
            parser.parse(result);
            owner.goodsList = parser.getGoods();
            // goodsItems is added to here, not recreated, so it must already exist, and each new
            // run adds its rows after the earlier ones.
            for (int i = 0; i < owner.goodsList.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("icon", R.drawable.default_icon);
                map.put("title", ((Goods) owner.goodsList.get(i)).getTitle());
                map.put("market_price", ((Goods) owner.goodsList.get(i)).getMarketPrice());

                map.put("point", ((Goods) owner.goodsList.get(i)).getPoint());

                map.put("exist", ((Goods) owner.goodsList.get(i)).getExist());
                map.put("postage", ((Goods) owner.goodsList.get(i)).getPostage());
                owner.goodsItems.add(map);

            }
            owner.goodsAdapter.sendEmptyMessage(0);
        } catch (Exception e) {
            // Errors are only logged and no message is sent, so the screen keeps what it already
            // showed.
            e.printStackTrace();
        }
    }
}
