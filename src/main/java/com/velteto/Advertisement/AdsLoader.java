/*
 * Fetches ads by building an AdsXmlParser for a fixed endpoint, with the app key as request text,
 * and parsing; load must run before getAds.
 */
package com.velteto.Advertisement;

import java.util.ArrayList;

public class AdsLoader
{
	private String url = "http://videoads.example/mobile/app/get_video_ads.php";

	private AdsXmlParser parser;
	private String appKey = "";
	public AdsLoader(){appKey="";}
	
	public AdsLoader(String appKey)
	{
		this.appKey = appKey;
	}

	public void load()
	{
		parser = new AdsXmlParser(url, appKey);
		parser.parseAds();
	}

	public ArrayList getAds()
	{
		return parser.getAds();
	}
}
