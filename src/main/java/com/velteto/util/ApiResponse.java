/*
 * Parses a server reply into a numeric type id and a message, from XML or from delimiter-separated
 * text depending on the constructor used. Both parsers swallow every exception, so unreadable
 * input leaves the defaults of -1 and an empty message. getTypeId and getCode return the same
 * field.
 */
package com.velteto.util;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ApiResponse {
	private int typeId = -1;
	private String message = "";
	private String raw = "";
	private String separator = "";
	
	public ApiResponse(String rawText) {
		this.raw = rawText;
		parseXml(this.raw);
	}

	public ApiResponse(String rawText, String delimiter) {
		this.raw = rawText;
		this.separator = delimiter;
		parseDelimited();
	}
	
	private void parseXml(String rawText) {
		String currentTag = "";
		String currentStr = "";
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			
			xpp.setInput( new StringReader ( rawText ) );
			int eventType = xpp.getEventType();
		
			while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
					case XmlPullParser.START_TAG:
						currentTag = xpp.getName();
						break;
					case XmlPullParser.TEXT:
						currentStr = xpp.getText();
						break;
					// Text goes to the most recently opened tag when any end tag arrives, and
					// blank text is skipped, so whitespace between elements does not overwrite
					// values. For <typeid>3</typeid> the text "3" is passed to
					// StringHelper.parseIntOrZero.
					case XmlPullParser.END_TAG:
						if (currentStr.trim().length() == 0)
							break;
	
						if (currentTag.equals("typeid")) {
							typeId = StringHelper.parseIntOrZero(currentStr);
						} else if (currentTag.equals("message")) {
							message = currentStr;
						}
	
					break;
		    	}
		    	eventType = xpp.next();
		    }
		} catch (Exception e) {
		}

	}
	
	private void parseDelimited() {
		if (raw.length() == 0)
			return;
		
		// The separator is placed inside a regex character class, so each of its characters splits
		// on its own; "3|ok" with "|" gives typeId 3 and message "ok".
		String[] parts = raw.split("[" + separator + "]");

		try {
			if (parts.length >= 2) {
				// If the first part is not an integer, the exception comes before message is set,
				// leaving both defaults in place.
				typeId = Integer.parseInt(parts[0]);
				message = parts[1];
			} else if (parts.length >= 1) {
				typeId = Integer.parseInt(parts[0]);
			}
		} catch (Exception e) {
		}
	}
	
	public int getTypeId() {
		return typeId;
	}
	
	public int getCode() {
		return typeId;
	}
	
	public String getMessage() {
		return message;
	}

}
