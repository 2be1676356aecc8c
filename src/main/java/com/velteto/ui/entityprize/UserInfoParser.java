/*
 * Reads contact details from an XML string with a pull parser. On each end tag named name,
 * address, postcode or phone, the trimmed text is stored in the matching field; other tags leave
 * the fields alone. The fields start as empty strings, so a missing element yields "" in the
 * result.
 */
package com.velteto.ui.entityprize;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserInfoParser {

	private String name = "";
	private String address = "";
	private String postcode = "";
	private String phone = "";
	ContactInfo contactInfo;

	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	public void parseXml(String inputString) {
		try {
			String data = "";
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(inputString));

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					data = "";
					break;
				case XmlPullParser.TEXT:
					// Only the most recent text node is kept. An element with no text of its own
					// gets "", since the text is cleared at each start tag.
					data = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("name")) {
						name = data.trim();
					} else if (parser.getName().equals("address")) {
						address = data.trim();
					} else if (parser.getName().equals("postcode")) {
						postcode = data.trim();
					} else if (parser.getName().equals("phone")) {
						phone = data.trim();
					}
					// Rebuilt after every end tag, so it holds the last values seen, and stays
					// null only when no end tag is reached. Any exception is swallowed, leaving
					// whatever was built before it.
					contactInfo = new ContactInfo(name, address, postcode,
							phone);
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
		}
	}
}
