/*
 * Fetches and parses the point wall XML into a list of ConfigItem entries. Text of code and sort
 * elements is held until an is_use element's text closes the entry. getPoints returns null when
 * the request or the parse fails.
 */
package com.velteto.ui.mypage;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import com.velteto.util.XmlRequest;

public final class PointWallParser extends XmlRequest {
	/*
	 * 支持多个积分墙方式
	 */
	private ArrayList points;

	public PointWallParser(String url) {
		super(url);
	}

	public void parse() {
		// current records which tag the next text belongs to: 1 code, 3 sort, 2 is_use, 0 none.
		int current = 0;
		String code = null;
		String sort = null;
		String is_use = null;
		XmlPullParser xml = requestXml("utf-8");
		if (xml == null) {
			points = null;
			return;
		}

		points = new ArrayList();
		try {
			for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml
					.next())
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					String name = xml.getName();
					if (name.equals("code"))
						current = 1;
					else if (name.equals("sort"))
						current = 3;
					else if (name.equals("is_use"))
						current = 2;
					break;

				case XmlPullParser.END_TAG:
					break;

				case XmlPullParser.TEXT:
					if (current == 1)
						code = xml.getText().trim();
					else if (current == 3)
						sort = xml.getText().trim();
					else if (current == 2) {
						// "is_use" closes an entry
						is_use = xml.getText().trim();
						// Argument order is code, is_use, sort; a missing code or sort is passed
						// as null.
						ConfigItem point = new ConfigItem(code, is_use, sort);
						points.add(point);
						code = null;
						sort = null;
					}
					// Reset after each text node, so only the first text after a tracked tag is
					// kept.
					current = 0;
					break;
				}
		} catch (Exception e) {
			// Any error discards the whole list, including entries already parsed.
			points = null;
		}
	}

	public ArrayList getPoints() {
		return points;
	}
}
