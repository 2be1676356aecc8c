/*
 * Background task that downloads the user's prize list XML and parses it into OrderInfo objects
 * with PrizeListParser. It turns each object into a map of name, icon, info, state, date, price
 * and tid for the list adapter. The adapter is built here but attached only by the handler after
 * message 0; any failure sends 5 instead.
 */
package com.velteto.ui.entityprize;

import java.util.ArrayList;
import java.util.HashMap;

import com.velteto.util.HttpUtil;

class PrizeListLoader implements Runnable {

    final EntityPrizeList list;
    
    PrizeListLoader(EntityPrizeList entityprizelist) {
        list = entityprizelist;
    }
    
    @Override
    public void run() {
        try {
            String url = "http://shop.example/mobile/shop/get_prize_list.php?userid=" + list.userId;
            
            String data = HttpUtil.get(url);
            PrizeListParser parser = new PrizeListParser();
            parser.parse(data);
            list.prizeList = parser.getPrizes();
            
            // Rebuilt from scratch on each run, with one map per prize in prizeList order.
            // PrizeItemClickListener relies on this order when it maps a row position back to
            // prizeList.
            list.historyList = new ArrayList<>();
            
            for (int i = 0; i < list.prizeList.size(); i ++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                
                // The casts are needed because PrizeListParser returns a raw ArrayList.
                map.put("name", ((OrderInfo) list.prizeList.get(i)).getName());
                map.put("icon", ((OrderInfo) list.prizeList.get(i)).getIcon());
                map.put("info", ((OrderInfo) list.prizeList.get(i)).getInfo());
                map.put("state", ((OrderInfo) list.prizeList.get(i)).getState());
                map.put("date", ((OrderInfo) list.prizeList.get(i)).getDate());
                map.put("price", ((OrderInfo) list.prizeList.get(i)).getPrice());
                map.put("tid", ((OrderInfo) list.prizeList.get(i)).getTid());

                list.historyList.add(map);
            }
            
            // The adapter is created on this thread, while setAdapter is left to the handler that
            // receives message 0.
            list.adapter = new PrizeListAdapter(list.historyList, list);
            list.emptyClickListener.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            list.emptyClickListener.sendEmptyMessage(5);
        }
    }

}
