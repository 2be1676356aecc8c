/*
 * Turns an ads XML response into AdDetail records with a pull parser. parseAds gets a parser from
 * XmlRequest, walks its events, keeps each recognised element's text in a local, and emits one
 * AdDetail when it reads a num element, so num must close each ad. getAds returns the list from
 * the latest parseAds, null before any call.
 */
package com.velteto.Advertisement;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AdsXmlParser extends XmlRequest
{
	private ArrayList ads;
	/**
	 * Starts empty and nothing in this class sets it, so parseAds takes the requestXml branch.
	 */
	private String xmlText = "";
	public AdsXmlParser(String url, String requestText)
	{
		super(url,requestText);
	}
	public void parseAds()
	{
		XmlPullParser parser = null;
		if((this.xmlText).length() == 0)
		{
			parser = requestXml("utf-8");
		}
		else
		{
			parser = parseXmlString(this.xmlText);
		}
		if(parser == null)
		{
			// A failed request leaves ads null rather than empty, so getAds callers must check.
			this.ads = null;
			return;
		}
		this.ads = new ArrayList();
		// Selects which local the next TEXT event fills: 1 for ads_id through 10 for num, 0 for
		// none. It is set on a matching start tag and cleared after every TEXT event, so only the
		// first text chunk after a tag is read.
		int tag = 0;
		// These locals carry over between records: an ad missing an element reuses the previous
		// ad's value, or the initial 0 or null.
		Integer ads_id = 0;
		Integer ads_type = 0;
		Integer landscape = 0;
		Integer ads_num = 0;
		String down_url = null;
		String icon_url = null;
		String net_addr = null;
		String video_url = null;
		String tel_num = null;
		String time = null;

		// A parser error ends the loop; ads then keeps the records completed before it.
		try
		{
			int eventType = parser.getEventType();
			while( eventType != XmlPullParser.END_DOCUMENT )
			{
				switch( eventType )
				{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String tn = parser.getName();
						if(tn.equals("ads_id"))
						{
							tag = 1;
						}
						else if(tn.equals("ads_type"))
						{
							tag = 2;
						}
						else if(tn.equals("tel_num"))
						{
							tag = 3;
						}
						else if(tn.equals("net_addr"))
						{
							tag = 4;
						}
						else if(tn.equals("video_url"))
						{
							tag = 5;
						}
						else if(tn.equals("icon_url"))
						{
							tag = 6;
						}
						else if(tn.equals("down_url"))
						{
							tag = 7;
						}
						else if(tn.equals("time"))
						{
							tag = 8;
						}
						else if(tn.equals("landscape"))
						{
							tag = 9;
						}
						else if(tn.equals("num"))
						{
							tag = 10;
						}
						break;
					case XmlPullParser.TEXT:
						if(tag == 1)
						{
							try
							{
								// A non-numeric value is ignored and the earlier value stays.
								ads_id = Integer.parseInt(parser.getText().trim());
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 2)
						{
							try
							{
								ads_type = Integer.parseInt(parser.getText().trim());
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 3)
						{
							try
							{
								tel_num = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 4)
						{
							try
							{
								net_addr = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 5)
						{
							try
							{
								video_url = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 6)
						{
							try
							{
								icon_url = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 7)
						{
							try
							{
								down_url = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 8)
						{
							try
							{
								time = parser.getText().trim();
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 9)
						{
							try
							{
								 landscape = Integer.parseInt(parser.getText().trim());
							}
							catch(Exception e)
							{
							}
						}
						else if(tag == 10)
						{
							// The <num> element completes one ad record
							try
							{
								 // If num is not a number, parseInt throws before the record is
								 // built, so that ad is dropped.
								 ads_num = Integer.parseInt(parser.getText().trim());
								 
								 AdDetail adDetail = new AdDetail();
								 // Values land under AdDetail names unlike the tags, e.g. tel_num
								 // goes to setLabel and time to setNote, which AdAdapter reads
								 // back.
								 adDetail.setIndex((int)ads_id);
								 adDetail.setTotal((int)ads_type);
								 adDetail.setLink(down_url);
								 adDetail.setFooter(icon_url);
								 adDetail.setCaption(net_addr);
								 adDetail.setStatus((int)ads_num);
								 adDetail.setLabel(tel_num);
								 adDetail.setDetail(video_url);
								 adDetail.setProgress((int)landscape);
								 adDetail.setNote(time);
								 ads.add(adDetail);
							}
							catch(Exception e)
							{
							}
						}
						tag = 0;
						break;
				}

				eventType = parser.next();
			}
		}
		catch( Exception e )
		{

		}
	}

	public ArrayList getAds()
	{
		return ads;
	}
}
