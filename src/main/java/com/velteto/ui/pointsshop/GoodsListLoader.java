/*
 * Downloads the exchangeable goods for the user and parses them into list.items. Each item is also
 * copied into a map in list.goodsList. It then posts message 0 so the grid adapter is set on the
 * main thread. Exceptions are only printed, so a failed load sends no message.
 */
package com.velteto.ui.pointsshop;

import com.velteto.R;
import com.velteto.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class GoodsListLoader implements Runnable {

	final GoodsList list;
	
	GoodsListLoader(GoodsList list) {
		this.list = list;
	}
	
	@Override
	public void run() {
		try {
			String result = HttpUtil
					.get("http://shop.example/mobile/shop/get_product_exchange_list.php?memid="
							+ list.userId);
			GoodsXmlParser parser = new GoodsXmlParser();
			parser.parse(result);
			list.items = parser.getGoods();
			// The loop only appends to goodsList. Running it again adds a second copy of each
			// entry.
			for (int i = 0; i < list.items.size(); i++) {
				Map item = new HashMap();
				item.put("icon", R.drawable.free_goods_thumbnail);
				item.put("title", ((Goods) list.items.get(i)).getTitle());
				item.put("market_price", ((Goods) list.items.get(i)).getMarketPrice());
				item.put("point", ((Goods) list.items.get(i)).getPoint());
				item.put("exist", ((Goods) list.items.get(i)).getExist());
				list.goodsList.add(item);
			}
			list.adapter.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
