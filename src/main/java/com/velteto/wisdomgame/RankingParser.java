/*
 * Turns an XML ranking reply into RankingEntry objects with a pull parser. It tracks the last
 * start tag and its text; each closing leaf element stores that text in the matching field, and
 * closing grade builds an entry from the current field values. The fields are never reset, so an
 * entry that lacks a child reuses the previous entry's value.
 */
package com.velteto.wisdomgame;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RankingParser {
	private String ranking = "";
	private String score = "";
	private String name = "";
	private String grade = "";
	private String area = "";
	/**
	 * Accumulates across parse calls, because nothing clears it.
	 */
	private ArrayList entries;
	public RankingParser() {
		entries = new ArrayList();
	}
	public ArrayList getEntries() {
		return entries;
	}
	public void parse(String input) {
		try {
			XmlPullParserFactory factory;
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(input));
			int eventType = parser.getEventType();
			String text = "";
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tag = parser.getName();
					// Clearing text here makes an empty element yield an empty string instead of
					// the previous element's text.
					text = "";
					break;
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Skips end tags that do not close the last opened element, such as a wrapper
					// closing after its children, so wrapper whitespace is never stored.
					if(!tag.equals(parser.getName()))
						break;
					if (tag.equals("ranking")) {
						ranking = text;
					} else if (tag.equals("score")) {
						score = text;
					} else if (tag.equals("name")) {
						name = text;
					} else if (tag.equals("area")) {
						area = text;
					} else if (tag.equals("grade")) {
						// "grade" closes one ranking entry
						grade = text;
						// Example: ranking 1, score 90, name A, area X, grade 3 gives
						// RankingEntry("1","90","A","3","X"); grade comes before area in the
						// constructor.
						RankingEntry entry = new RankingEntry(ranking,score,name,grade,area);
						entries.add(entry);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// A failure keeps the entries built before the error; a null input fails at
			// StringReader and leaves the list empty.
			e.printStackTrace();
		}
	}
}
