package com.EVTALIA.score;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds later pages of the second list to the adapter it was built with, then redraws that list
 * through the controller.
 */
public final class ScoreResponseParser {

	private static ScoreResponseParser instance;
	private int flag=0;
	private DownloadInfo currentItem;
	private Context context;
	private List items;
	private InstalledScoreAdapter adapter;
	/**
	 * Replaces the static instance, so getInstance returns the parser from the latest
	 * buildSecondList.
	 */
	public ScoreResponseParser(Context context,InstalledScoreAdapter adapter,List items)
	{
		this.context=context;
		instance=this;
		flag=1;this.items=items;
		this.adapter=adapter;
		
	}
	
	public static ScoreResponseParser getInstance()
	{
		return ScoreResponseParser.instance;
	}
	public final void parseResponse(String json) {
		/*
		 * The parser is for the feedback from the server - it parses the feedback data
		 */
		JSONArray dataJsonArray;
		try {
	
			// Same byte-order mark handling as ScoreListController.stripBom.
			dataJsonArray = new JSONObject(json != null && json.startsWith("\uFEFF") ? json.substring(1) : json)
					.getJSONArray("scorelist");
			
			int jsonLength = dataJsonArray.length();
			if(jsonLength!=0)
			{
			for(int i =0; i < jsonLength; i++){
				/*
				 * The following pieces of the codes make up the item data which will be put into the view
				 */
				currentItem=new DownloadInfo();
				JSONObject jobj = dataJsonArray.getJSONObject(i);
				currentItem.setName(jobj.getString("title"));
				currentItem.setUrl(jobj.getString("img"));
				currentItem.setPath(jobj.getString("url"));
				currentItem.setIconUrl(jobj.getString("appname"));
				// The score is multiplied by ScoreConfig.scale, as in ScoreListController.
				currentItem.setScore(Double.parseDouble(jobj.getString("score"))*ScoreConfig.scale);
	            currentItem.setSize(jobj.getString("desc1"));
	            currentItem.setPackageName(jobj.getString("desc2"));
	            currentItem.setFileName(jobj.getString("desc3"));
	            currentItem.setVersion(jobj.getString("key"));
	            adapter.addItem(currentItem);
			}
			}
			else
			{
				Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after success, after an empty page and after a JSONException, so the list is
		// refreshed in every case. A ScoreListController must already have been constructed.
		ScoreListController.getInstance().refreshSecondList();
		
	}
	
}
