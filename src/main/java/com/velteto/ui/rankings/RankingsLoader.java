/*
 * Fetches ranking XML for the activity's current url and member id, and parses it. It turns each
 * entry into a row map keyed for the adapter, then hands the rows to the activity's handler.
 */
package com.velteto.ui.rankings;

import com.velteto.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

class RankingsLoader implements Runnable 
{
	final Rankings rankings;
	
	RankingsLoader( Rankings rankings )
	{
		this.rankings = rankings;
	}
	
	@Override
	public void run() 
	{
		try {
			String urlString = rankings.url + "?memid=" + rankings.memberId;
			String xml = HttpUtil.get(urlString);
			
			final RankingsParser parser = new RankingsParser();
			parser.parse(xml);
			
			final ArrayList newItems = new ArrayList();
			
			for (int i = 0; i < parser.getEntries().size(); i++) {
				HashMap map = new HashMap();
				
				map.put("userid", ((RankingEntry)parser.getEntries().get(i)).getMemberId());
				map.put("name", ((RankingEntry)parser.getEntries().get(i)).getMemberName());
				map.put("orderBy", ((RankingEntry)parser.getEntries().get(i)).getMoney());
				map.put("runkNum", ((RankingEntry)parser.getEntries().get(i)).getRank());
				
				newItems.add(map);
			}
			
			// The rows are swapped through a posted Runnable, and message 0 is sent after it. The
			// handler's queue therefore runs the swap before notifyDataSetChanged.
			rankings.handler.post(new Runnable() {
				@Override
				public void run() {
					rankings.results = parser.getEntries();
					rankings.items.clear();
					rankings.items.addAll(newItems);
				}
			});
			
			rankings.handler.sendEmptyMessage(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			// A failure in the fetch, parse or row building sends message 1 before the swap is
			// posted, so the list keeps its old rows.
			rankings.handler.sendEmptyMessage(1);
		}
	}	
	
}
