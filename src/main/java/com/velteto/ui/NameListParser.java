/*
 * Fetches an XML document through XmlRequest and collects the trimmed, non-empty text directly
 * inside each name element into a list; callers run parse before reading getNames.
 */
package com.velteto.ui;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class NameListParser extends XmlRequest
{
	private ArrayList names;
	
	public NameListParser(String url)
	{
		super(url);
	}
	
	public void parse() 
	{
		XmlPullParser parser = requestXml("utf-8");
		if(parser==null)
		{
			names = null;
		}
		else
		{
			names = new ArrayList();
		}
		// State 1 means the last start tag was name; every text event clears it, so only the first
		// text after a name tag is taken.
		int state = 0;
		try
		{
			int eventType = parser.getEventType();
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				switch(eventType)
				{
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if(tag.equals("name"))
					{
						state = 1;
					}
					break;
				case XmlPullParser.TEXT:
					if(state==1)
					{
						String name = parser.getText().trim();
						if(name.length()>0)
						{
						    names.add(name);
						}
					}
					state = 0;
					break;
				}
				eventType = parser.next();
			}
		}
		catch(Exception e)
		{
			// A null parser or any parse failure makes getNames return null, dropping names
			// already collected.
			names = null;
		}
	}
	
	public ArrayList getNames()
	{
		return names;
	}

}
