/*
 * Looks up a member's profile inside the constructor: the user id is encrypted, URL-encoded and
 * sent as a GET query. The trimmed XML reply is kept in response and parsed into the public
 * fields. If the request throws, the error is swallowed, response stays "" and every field stays
 * null. If parsing throws, every field is reset to null.
 */
package com.velteto.server;

import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MemberInfo {
	String response = "";

	public MemberInfo(String userId) {
		try {
			String url = "http://service.example/mobile/app/get_memberinfo2.php?userid=";
			// Base64.DEFAULT ends with a newline and may hold + / =: trim and encode it for the URL
			userId = java.net.URLEncoder.encode(AesUtil.encrypt(userId).trim(), "UTF-8");
			url += userId;
			this.response = HttpUtil.get(url);
			this.response = this.response.trim();
			// Parsing runs only after a reply has arrived.
			parseMemberInfo(this.response);
		} catch (Exception ex) {
		}
	}

	private void parseMemberInfo(String contents) {
		try {
			String nodeName = "";
			String nodeText = "";
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(contents));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.END_DOCUMENT:
					break;
				// At depth 3 the element is matched by name: <r><m><name>A</name></m></r> sets
				// name to "A". Unknown names are ignored, and a repeated name keeps its last
				// value.
				case XmlPullParser.END_TAG:
					if (xpp.getDepth() == 3) {
						if (nodeName.equals("memid")) {
							this.memberId = nodeText;
						} else if (nodeName.equals("password")) {
							this.password = nodeText;
						} else if (nodeName.equals("name")) {
							this.name = nodeText;
						} else if (nodeName.equals("citizennumber")) {
							this.citizenNumber = nodeText;
						} else if (nodeName.equals("mobile")) {
							this.mobile = nodeText;
						} else if (nodeName.equals("dealer_mname")) {
							this.dealerName = nodeText;
						} else if (nodeName.equals("sponsor")) {
							this.sponsor = nodeText;
						} else if (nodeName.equals("email")) {
							this.email = nodeText;
						}
					}
					// Cleared so an element with no text stores "" instead of a previous element's
					// text.
					nodeText = "";
					break;
				case XmlPullParser.START_TAG:
					nodeName = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					nodeText = xpp.getText();
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			// All eight fields are reset, including any set before the error, so callers see no
			// record rather than a partial one.
			this.memberId = null;
			this.password = null;
			this.name = null;
			this.citizenNumber = null;
			this.mobile = null;
			this.sponsor = null;
			this.dealerName = null;
			this.email = null;
		}
	}

	public String memberId;
	public String password;
	public String name;
	public String citizenNumber;
	public String mobile;
	public String sponsor;
	public String dealerName;
	public String email;
}
