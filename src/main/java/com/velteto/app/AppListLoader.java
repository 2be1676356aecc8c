/*
 * Fetches the app list from a fixed endpoint with an optional query string. load builds and runs
 * an AppListXmlParser, and getApps returns that parser's result. Calling getApps before load
 * throws NullPointerException, because fetcher is still null.
 */
package com.velteto.app;

import java.util.ArrayList;

public class AppListLoader {
	
	private String apiUrl = "http://appserver.example/mobile/appserver/get_applist.php";
	private String queryParam = "";
	private AppListXmlParser fetcher;
	
	public AppListLoader() 
	{
		
	}
	
	public AppListLoader(String param) 
	{
		queryParam = param;
	}
	
	public void load()
	{
		fetcher = new AppListXmlParser(apiUrl, queryParam);
		fetcher.parseApps();
	}
	
	public ArrayList getApps()
	{
		return fetcher.getApps();
	}
	
}
