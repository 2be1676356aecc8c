/*
 * Parses an XML string into one PlaceInfo built from the text of its place, desc and point
 * elements. Parsing runs in the constructor, so getResult is ready right after construction; it
 * stays null if no element has non-blank text or if parsing throws.
 */
package com.velteto.ui.prize;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlaceParser {
	/**
	 * Constructor
	 * 
	 * @param xml
	 */
	public PlaceParser(String xml) {
		parse(xml);
	}

	/**
	 * parse
	 * 
	 * @param xmlData
	 */
	private void parse(String xmlData) {
		try {

			String tagName = "";
			String text = "";

			String place = "";
			String desc = "";
			String point = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);

			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlData));
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				
				case XmlPullParser.START_TAG:
					
					tagName = xpp.getName();
					text = "";
					
					break;

				case XmlPullParser.END_TAG:

					// Whitespace between tags also arrives as TEXT. In
					// "<r>\n<place>A</place>\n</r>", the closing r tag sees text "\n", which trims
					// to empty and is skipped.
					if (text.trim().length() == 0)break;

					if (tagName.equals("place")) {
						place = text;
					}
					else if (tagName.equals("desc")) {
						desc = text;
					}
					else if (tagName.equals("point")) {
						point = text;
					}
					
					// Rebuilt on every kept end tag with the values seen so far; an element that
					// never appears stays "".
					result = new PlaceInfo(place, desc, point);

					break;

				case XmlPullParser.TEXT:
					text = xpp.getText();
					break;

				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
	}
	
	public PlaceInfo getResult()
	{
		return result;
	}
	
	private PlaceInfo result;
}
