/*
 * Base class for XML requests. A subclass passes the URL and an optional POST body through a
 * constructor, then requestXml fetches the response and returns an XmlPullParser reading it.
 * parseXmlString parses XML already held in memory. Both methods return null instead of throwing
 * when anything fails.
 */
package com.velteto.util;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlRequest 
{
	private String url;
	private String postBody; 
	
	public XmlRequest(String url)
	{			 
		this.url = url;
	}
	public XmlRequest(String url, String postBody)
	{			 
		this.url = url;
		this.postBody = postBody;
	}
	public XmlPullParser requestXml(String encodingName)
	{
		XmlPullParser xmlPullParser = null;
		 
		// A null body becomes "" and stays that way in the field. A body that is empty after
		// trimming sends a default GET instead of a POST.
		if(postBody == null)postBody = "";
		
		try
		{
			URL mURL = new URL(url);				
			HttpURLConnection urlConnection = (HttpURLConnection) mURL.openConnection();
			
			if(urlConnection != null)
			{		
				urlConnection.setConnectTimeout(10000);
				urlConnection.setReadTimeout(10000);
				
				//POST
				if(postBody.trim().length() > 0)
				{
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoInput(true);  
		            urlConnection.setDoOutput(true);    
		            urlConnection.setUseCaches(false);
		            // The length and the written bytes both come from getBytes() in the default
		            // charset, so they match.
		            urlConnection.setRequestProperty("Content-Length", "" + Integer.toString(postBody.getBytes().length));  
		            urlConnection.setRequestProperty("Content-Language", "en-US");
		            
		            DataOutputStream out = new DataOutputStream (urlConnection.getOutputStream());
		            out.write(postBody.getBytes());  
	                out.flush();  
	                out.close();  
				} 
				
				// For a POST, the body has already been sent before the response stream is opened.
				InputStream inputStream = urlConnection.getInputStream();
				
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
				
				xmlPullParser = pullParserFactory.newPullParser();
				// The parser reads the live response stream, which is not closed here, so the
				// connection stays open while the caller pulls events.
				xmlPullParser.setInput(inputStream, encodingName);					
			}
			
		}
		catch(Exception e)
		{
			
		}
		
		return xmlPullParser;
	}
	
	public XmlPullParser parseXmlString(String sourceXmlString)
	{
		XmlPullParser xmlPullParser = null;
		
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			xmlPullParser = factory.newPullParser();
			// No encoding is given because the StringReader already supplies characters.
			xmlPullParser.setInput(new StringReader(sourceXmlString));
		}
		catch(Exception ex)
		{ 
		}

		return xmlPullParser;
	}
}
