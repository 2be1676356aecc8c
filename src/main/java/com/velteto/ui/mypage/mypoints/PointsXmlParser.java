/*
 * Fetches an XML document through XmlRequest and turns it into a list of MyPointsListData records;
 * it also stores the first record's remainder as the total in PointManager. parseXml must run
 * before getPoints, which returns null until then or when the request gave no parser. Parsing is a
 * small state machine: a start tag picks which field the next text fills, and the text of a type
 * element completes a record.
 */
package com.velteto.ui.mypage.mypoints;

import com.velteto.adpoints.PointManager;
import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PointsXmlParser extends XmlRequest {
	private ArrayList points=null; 
	private int count=0;
	
	public PointsXmlParser(String url, String requestXml) {
		super(url, requestXml);
	}
	
	public void parseXml(){
		XmlPullParser xmlPullParser = requestXml("utf-8");
		if (xmlPullParser == null) {
			points = null;
			return;
		}
		points=new ArrayList();
		// An exception ends the loop quietly, and points keeps the records read before it.
		try {
			int eventType = xmlPullParser.getEventType();
			String issuedate = null;
			String money = null;
			String remainder = null;
			String callfile = null;
			String type =null;
			MyPointsListData point=null;
			// 0 means no field is pending; 1 to 5 stand for issuedate, money, remainder, callfile
			// and type.
			int state = 0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if (tagName.equals("issuedate"))
						state = 1;
					else if (tagName.equals("money"))
						state = 2;
					else if (tagName.equals("remainder"))
						state = 3;
					else if (tagName.equals("callfile"))
						state = 4;
					else if (tagName.equals("type"))
						state = 5;
					break;
				case XmlPullParser.TEXT:
					if (state == 1)
						issuedate = xmlPullParser.getText().trim();
					else if (state == 2)
						money = xmlPullParser.getText();
					else if (state == 3) {
						remainder = xmlPullParser.getText();
						}
					else if (state == 4)
						callfile = xmlPullParser.getText();
					else if (state == 5) {
						type = xmlPullParser.getText();
						// A record takes the latest value of each other field, so type must close
						// each record; a field missing from a record keeps the value from the
						// previous one.
						point = new MyPointsListData(issuedate, money,
								remainder, callfile, type);
						points.add(point);
						// count is a field that is not reset between calls, so only the first
						// record this instance ever parses sets the total.
						if(count==0){
							PointManager.getInstance().setTotalPoint(remainder);
						}
						count++;
					}
					// Resetting after one text event sends the whitespace between tags nowhere.
					state = 0;
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception ex) {
		}
	}
	
	public ArrayList getPoints() {
		return points;
	}
}
