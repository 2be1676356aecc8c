package com.velteto.ui.rankings;

import com.velteto.util.HttpUtil;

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
			
			RankingsParser parser = new RankingsParser();
			parser.parse(xml);
			
			rankings.results = parser.getEntries();
			
			rankings.items.clear();
			
			for (int i = 0; i < rankings.results.size(); i++) {
				HashMap map = new HashMap();
				
				map.put("userid", ((RankingEntry)rankings.results.get(i)).getMemberId());
				map.put("name", ((RankingEntry)rankings.results.get(i)).getMemberName());
				map.put("orderBy", ((RankingEntry)rankings.results.get(i)).getMoney());
				map.put("runkNum", ((RankingEntry)rankings.results.get(i)).getRank());
				
				rankings.items.add(map);
			}
			
			rankings.handler.sendEmptyMessage(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			rankings.handler.sendEmptyMessage(1);
		}
	}	
	
}
