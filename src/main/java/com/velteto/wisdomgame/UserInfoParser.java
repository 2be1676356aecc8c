/*
 * Reads one user-info XML reply into a single UserInfo. Each matching end tag stores its text in a
 * field, and closing instruction builds the UserInfo. If instruction never closes, or the parse
 * throws, the object is built after the loop from the fields read so far, with the rest left as
 * empty strings. Callers get a non-null UserInfo after any parse, but they must cope with empty
 * values.
 */
package com.velteto.wisdomgame;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserInfoParser {
	private String vPoint = "";
	private String score = "";
	private String timePay = "";
	private String challengePay = "";
	private String lookPay = "";
	private String rank = "";
	private String gender = "";
	private String name = "";
	private String time = "";
	private String difficulty = "";
	private String instruction = "";
	/**
	 * Null until parse runs.
	 */
	private UserInfo info;
	public UserInfo getUserInfo() {
		return info;
	}
	/**
	 * Fields and info survive between calls, so a second parse keeps the earlier object unless its
	 * reply closes instruction.
	 */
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
					text = "";
					break;
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Only the end of the most recently opened element counts; wrapper end tags
					// are skipped.
					if(!tag.equals(parser.getName()))
						break;
					if (tag.equals("v_point")) {
						vPoint = text;
					} else if (tag.equals("score")) {
						score = text;
					} else if (tag.equals("time_pay")) {
						timePay = text;
					} 
					else if (tag.equals("challenge_pay")) {
						challengePay = text;
					} 
					else if (tag.equals("look_pay")) {
						lookPay = text;
					} 
					else if (tag.equals("rank")) {
						rank = text;
					} 
					else if (tag.equals("gender")) {
						gender = text;
					} 
					else if (tag.equals("name")) {
						name = text;
					} 
					else if (tag.equals("time")) {
						time = text;
					} 
					else if (tag.equals("difficulty")) {
						difficulty = text;
					} 
					else if (tag.equals("instruction")) {
						// "instruction" is the last field of the user info
						instruction = text;
						// A second instruction element replaces this object with one built from
						// the latest values.
						info = new UserInfo(vPoint,score,timePay,challengePay,lookPay,rank,gender,name,time,difficulty,instruction);
					} 
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Errors are printed and parsing stops; the values read so far are kept for the
			// fallback below.
			e.printStackTrace();
		}
		if (info == null) {
			info = new UserInfo(vPoint,score,timePay,challengePay,lookPay,rank,gender,name,time,difficulty,instruction);
		}
	}
}
