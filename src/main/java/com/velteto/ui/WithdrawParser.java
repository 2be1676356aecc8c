/*
 * Fetches an XML document through XmlRequest and builds a WithDrawOption for each type element,
 * pairing it with the text of the most recent name element; callers run parse before getItems.
 */
package com.velteto.ui;

import com.velteto.ui.mypage.withdraw.WithDrawOption;
import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class WithdrawParser extends XmlRequest
{
	private ArrayList items;
	
	public WithdrawParser(String url)
	{
		super(url);
	}
	
	public void parse() 
	{
		XmlPullParser parser = requestXml("utf-8");
		if(parser==null)
		{
			items = null;
		}
		else
		{
			items = new ArrayList();
		}
		// The name carries over between options, so a type with no name before it gets null, and
		// two types after one name share that name.
		String name = null;
		// State is cleared after each text event, so only the text right after a name or type
		// start tag is read.
		int state = 0;
		Integer type = 0;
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
					else if(tag.equals("type"))
					{
						state = 2;
					}
					break;
				case XmlPullParser.TEXT:
					if(state==1)
					{
						name = parser.getText().trim();
					}
					else if(state==2)
					{
						// a "type" value completes one option with the preceding name
						type = Integer.parseInt(parser.getText().trim());
						WithDrawOption opt = new WithDrawOption();
						opt.setName(name);
						opt.setType(type);
						items.add(opt);
					}
					state = 0;
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		}
		catch(Exception e)
		{
			// A non-numeric type or any other failure replaces the whole list with null.
			items = null;
		}
	}
	
	public ArrayList getItems()
	{
		return items;
	}

}
