/*
 * Parses an XML topic list into Topic objects as soon as it is constructed. It keeps the last
 * start tag and its text; each matching end tag stores the text in a field, version stays public,
 * and closing right_code builds a Topic from the current values. Fields carry over between topics,
 * so a topic missing an element inherits the previous value. Any parse error discards everything,
 * leaving no entries and an empty version.
 */
package com.velteto.wisdomgame;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TopicParser {
	public String version = "";
	private String topicId = "";
	private String title = "";
	private String answer1 = "";
	private String answer2 = "";
	private String answer3 = "";
	private String answer4 = "";
	private String rightCode = "";
	private ArrayList entries = new ArrayList();
	public TopicParser(String input) {
		parse(input);
	}
	private void parse(String input){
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
					// Resetting the text makes an empty element store an empty string.
					text = "";
					break;
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Ignores the end tags of wrappers, whose name differs from the last opened
					// element.
					if(!tag.equals(parser.getName()))
						break;
					if(tag.equals("version")){
						version = text;
					}
					else if (tag.equals("id")) {
						topicId = text;
					}  
					else if (tag.equals("title")) {
						title = text;
					} 
					else if (tag.equals("answer1")) {
						answer1 = text;
					} 
					else if (tag.equals("answer2")) {
						answer2 = text;
					}
					else if (tag.equals("answer3")) {
						answer3 = text;
					}
					else if (tag.equals("answer4")) {
						answer4 = text;
					}
					else if (tag.equals("right_code")) {
						// "right_code" closes one topic
						rightCode = text;
						// Example: id 7, title Q, answers a to d and right_code 2 yield
						// Topic("7","Q","a","b","c","d","2").
						Topic entry = new Topic(topicId,title,answer1,answer2,answer3,answer4,rightCode);
						entries.add(entry);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Unlike the ranking and user-info parsers, a failure clears all results; this
			// includes a null input, which fails at StringReader.
			entries.clear();
			version = "";
		}
	}
	public ArrayList getEntries(){
		return entries;
	}
}
