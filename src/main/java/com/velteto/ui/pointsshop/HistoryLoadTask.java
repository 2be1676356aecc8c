/*
 * Fetches the member's exchange-history XML and parses it with ExchangeXmlParser into
 * owner.orderList. Each ExchangeItem becomes a map keyed name, icon, info, date and num, and these
 * maps feed a new PointsHistoryAdapter. It then posts 0 to owner.itemAdapter so the list can be
 * attached; any exception posts 5 instead.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * load history from server
 */
class HistoryLoadTask implements Runnable {
	final VipExchangeList owner;

	HistoryLoadTask(VipExchangeList vipexchangelist) {
		owner = vipexchangelist;
	}

	@Override
	public void run() {
		String response = "";
		String url = "http://shop.example/mobile/shop/";

		try {
			// 将 xml 字符串存放到 List 容器中
			response = HttpUtil
					.get(url
							+ "get_product_exchange_history_list.php?memid="
							+ owner.userId + "&type=1");
			ExchangeXmlParser p = new ExchangeXmlParser();
			p.parse(response);
			owner.orderList = p.getItems(); // 兑换列表

			// items is built in the same order as orderList, so row i in the list matches
			// orderList.get(i).
			owner.items = new ArrayList();
			for (int i = 0; i < owner.orderList.size(); i++) {
				HashMap map = new HashMap();
				map.put("name", ((ExchangeItem) owner.orderList.get(i)).getProductTitle());
				map.put("icon", ((ExchangeItem) owner.orderList.get(i)).getIcon());
				map.put("info", ((ExchangeItem) owner.orderList.get(i)).getInfo());
				map.put("date", ((ExchangeItem) owner.orderList.get(i)).getDate());
				map.put("num", ((ExchangeItem) owner.orderList.get(i)).getNum());

				owner.items.add(map);
			}

			owner.adapter = new PointsHistoryAdapter(owner.items, owner);
			owner.itemAdapter.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			owner.itemAdapter.sendEmptyMessage(5);
		}

	}
}
