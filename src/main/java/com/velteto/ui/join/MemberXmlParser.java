/*
 * Builds a MemberInfo from member XML, read from the xml string when it is non-empty and otherwise
 * from requestXml with utf-8. A pull-parser loop notes which known start tag was seen last and
 * stores the next text node in a matching local. The locals are copied into member only when the
 * type tag's text is read. Call parse before getMember; a null parser or any exception in the loop
 * leaves member null.
 */
package com.velteto.ui.join;

import com.velteto.util.XmlRequest;
import org.xmlpull.v1.XmlPullParser;

public class MemberXmlParser extends XmlRequest {

	private String xml = "";
	private MemberInfo member;

	public MemberXmlParser(String path_, String query_) {
		super(path_, query_);
	}

	public void parse() {
		// 解析传入的XML字串或取得内部所产生的XML流并解析
		XmlPullParser parser = null;
		if (xml.length() == 0) {
			parser = requestXml("utf-8");
		} else {
			parser = parseXmlString(xml);
		}

		if (parser == null) {
			member = null;
			return;
		} else {
			member = new MemberInfo();
		}

		// Numbers default to 0 and strings to null, so a missing tag or unparsable text keeps that
		// default in the record.
		Integer gender = 0;
		Integer year = 0;
		Integer month = 0;
		Integer day = 0;
		Integer marry = 0;
		Integer status = 0;
		Integer vehicle = 0;
		Integer job = 0;
		Integer errorCount = 0;
		String memberid = null;
		String name = null;
		String interest = null;
		String address1 = null;
		String address2 = null;

		// tagName is 1 for memid through 14 for type, and 0 when no known tag is waiting for its
		// text.
		int tagName = 0;
		int eventType = 0;

		try {
			eventType = parser.getEventType();
			while (true) {
				if (eventType == XmlPullParser.END_DOCUMENT) {
					break;
				}

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String parserName = parser.getName();
					if (parserName.equals("memid")) {
						tagName = 1;
					} else if (parserName.equals("mname")) {
						tagName = 2;
					} else if (parserName.equals("gender")) {
						tagName = 3;
					} else if (parserName.equals("year")) {
						tagName = 4;
					} else if (parserName.equals("month")) {
						tagName = 5;
					} else if (parserName.equals("day")) {
						tagName = 6;
					} else if (parserName.equals("marry")) {
						tagName = 7;
					} else if (parserName.equals("telecome")) {
						tagName = 8;
					} else if (parserName.equals("vehicle")) {
						tagName = 9;
					} else if (parserName.equals("job")) {
						tagName = 10;
					} else if (parserName.equals("address1")) {
						tagName = 11;
					} else if (parserName.equals("address2")) {
						tagName = 12;
					} else if (parserName.equals("interest")) {
						tagName = 13;
					} else if (parserName.equals("type")) {
						tagName = 14;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				// Every text event resets tagName to 0 afterwards, so only the first text after a
				// known tag is read and later text nodes are ignored.
				case XmlPullParser.TEXT:
					if (tagName == 1) {
						try {
							memberid = parser.getText().trim();
						} catch (Exception e) {
						}
					} else if (tagName == 2) {
						try {
							name = parser.getText().trim();
						} catch (Exception e) {
						}
					} else if (tagName == 3) {
						// A non-numeric value makes parseInt throw, the empty catch swallows it
						// and the field keeps its value, e.g. <gender>x</gender> leaves gender at
						// 0.
						try {
							gender = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 4) {
						try {
							year = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 5) {
						try {
							month = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 6) {
						try {
							day = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 7) {
						try {
							marry = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 8) {
						try {
							status = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 9) {
						try {
							vehicle = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 10) {
						try {
							job = Integer.parseInt(parser.getText().trim());
						} catch (Exception e) {
						}
					} else if (tagName == 11) {
						try {
							address1 = parser.getText().trim();
						} catch (Exception e) {
						}
					} else if (tagName == 12) {
						try {
							address2 = parser.getText().trim();
						} catch (Exception e) {
						}
					} else if (tagName == 13) {
						try {
							interest = parser.getText().trim();
						} catch (Exception e) {
						}
					} else if (tagName == 14) {
						// The type text becomes errorCount and triggers the copy into member, so
						// tags that come after type are not stored, and without a type tag member
						// stays a blank MemberInfo. A non-numeric type throws before any setter
						// runs, which also leaves it blank.
						try {
							errorCount = Integer.parseInt(parser.getText().trim());
							member.setAddress(address1);
							// address2 is stored through setPhone, and the telecome value through
							// setStatus.
							member.setPhone(address2);
							member.setDay(day);
							member.setGender(gender);
							member.setInterest(interest);
							member.setJob(job);
							member.setMarry(marry);
							member.setUserId(memberid);
							member.setName(name);
							member.setMonth(month);
							member.setStatus(status);
							member.setErrorCount(errorCount);
							member.setVehicle(vehicle);
							member.setYear(year);
						} catch (Exception e) {
						}
					}

					tagName = 0;
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			member = null;
		}
	}

	public MemberInfo getMember() {
		return member;
	}
}
