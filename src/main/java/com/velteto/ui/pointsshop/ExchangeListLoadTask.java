/*
 * Fetches the member's exchange history over HTTP on a background thread and parses it with
 * ExchangeXmlParser into owner.orderList. It then builds one row map per order and a
 * PointsHistoryAdapter over those rows. orderList, items and adapter are shared with the activity
 * and written off the UI thread. Message 0 is posted only after all three are set, so the UI reads
 * them once the message arrives. Any exception posts message 5 instead.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ExchangeListLoadTask implements Runnable {
    final ExchangeList owner;

    ExchangeListLoadTask(ExchangeList outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {
            String url = "http://points.example/mobile/shop/get_product_exchange_history_list.php?memid="
                    + owner.userId;
            String result = HttpUtil.get(url);
            ExchangeXmlParser parser = new ExchangeXmlParser();
            parser.parse(result);
            owner.orderList = parser.getItems();
            // A new list replaces the old rows, so running the task again does not duplicate
            // entries.
            owner.items = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < owner.orderList.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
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
