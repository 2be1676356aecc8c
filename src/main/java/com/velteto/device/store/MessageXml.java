/*
 * Builds the XML call message that AdCallStore encrypts and stores, and reads single elements back
 * out of such a message. One constructor takes raw XML for findValue and getMemberId. The other
 * takes call details and fills an empty member id, uuid and version from a stored file, a random
 * UUID and the app version. buildXml then serializes these together with the current date and
 * time.
 */
package com.velteto.device.store;

import android.content.Context;
import android.util.Xml;

import com.velteto.util.FileStorage;
import com.velteto.util.VersionUtil;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class MessageXml {

	Context context;
	/**
	 * Upper bound on fill attempts in each ensure helper.
	 */
	private final int retryCount = 3;
	private String xml;
	private String memberId;
	private String uuid;
	private String lineNumber;
	private String incomingNumber;
	private String version;
	private long callTime;
	private int adId;
	private int adListId;

	public MessageXml(Context context, String xml) {
		this.context = context;
		this.xml = xml;
	}

	public MessageXml(Context context, String memberId, String uuid,
			int pAdId, int pAdListId, String lineNumber, String incomingNumber,
			long calltime, String version) {
		this.context = context;
		this.memberId = memberId;
		this.uuid = uuid;
		this.adId = pAdId;
		this.adListId = pAdListId;
		this.lineNumber = lineNumber;
		this.incomingNumber = incomingNumber;
		this.callTime = calltime;
		this.version = version;
		// The ensure helpers below receive the constructor arguments, not these defaulted fields,
		// so a null argument that a helper cannot fill leaves the field null again.
		if (this.memberId == null)
			this.memberId = "";
		if (this.uuid == null)
			this.uuid = "";
		if (this.version == null)
			this.version = "";

		// userid chk
		this.memberId = ensureUserId(memberId);
		// uuid chk
		this.uuid = ensureUuid(uuid);
		// version chk
		this.version = ensureVersion(version);
	}

	/**
	 * Reads the "Userid" file up to retryCount times while the value is null or empty; if every
	 * read comes back empty, the last result is returned as is.
	 */
	private String ensureUserId(String value) {
		int tryno = 0;
		while (tryno < retryCount && (value == null || value.equals(""))) {
			value = FileStorage.readStringFromFile(context, "Userid");
			tryno++;
		}
		return value;
	}

	/**
	 * A random UUID string is never empty, so at most one attempt runs.
	 */
	private String ensureUuid(String value) {
		int tryno = 0;
		while (tryno < retryCount && (value == null || value.equals(""))) {
			value = UUID.randomUUID().toString();
			tryno++;
		}
		return value;
	}

	private String ensureVersion(String value) {
		int tryno = 0;
		while (tryno < retryCount && (value == null || value.equals(""))) {
			value = VersionUtil.appVersion(context);
			tryno++;
		}
		return value;
	}

	/**
	 * Elements follow a fixed order: memid, uuid, adlistId, lineNumber, incomingNumber, calltime,
	 * version, date, type and time. type is always 1, and date and time come from one formatted
	 * timestamp, so both describe the same instant.
	 */
	public String buildXml() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
		String fm = formatter.format(new Date()).toString();
		// "yyyyMMdd HHmmss" yields 15 characters. The first 8 are the date; substring(8) is a
		// space plus six digits, and trim drops the space.
		String strTemp = fm.substring(8);
		String strTime = strTemp.trim();

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();

		// check meminfo
		if (memberId == null) {
			// Retries the stored user id once more when construction left memberId null.
			memberId = ensureUserId(memberId);
		}

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", false);
			serializer.startTag("", "messages");

			serializer.startTag("", "memid");
			serializer.text(memberId);
			serializer.endTag("", "memid");

			serializer.startTag("", "uuid");
			serializer.text(uuid);
			serializer.endTag("", "uuid");

			serializer.startTag("", "adlistId");
			serializer.text(new StringBuilder(String.valueOf(adListId))
					.toString());
			serializer.endTag("", "adlistId");

			serializer.startTag("", "lineNumber");
			serializer.text(lineNumber);
			serializer.endTag("", "lineNumber");

			serializer.startTag("", "incomingNumber");
			serializer.text(incomingNumber);
			serializer.endTag("", "incomingNumber");

			serializer.startTag("", "calltime");
			serializer.text(new StringBuilder(String.valueOf(callTime))
					.toString());
			serializer.endTag("", "calltime");

			serializer.startTag("", "version");
			serializer.text(version);
			serializer.endTag("", "version");

			serializer.startTag("", "date");
			serializer.text(fm.substring(0, 8));
			serializer.endTag("", "date");

			serializer.startTag("", "type");
			serializer.text("1");
			serializer.endTag("", "type");

			serializer.startTag("", "time");
			serializer.text(strTime);
			serializer.endTag("", "time");

			serializer.endTag("", "messages");
			serializer.endDocument();
			// Every single quote in the output, in the declaration or any text value, becomes a
			// double quote; the result starts with <?xml, which AdCallStore.findMemberId uses to
			// tell XML from pipe-separated text.
			return writer.toString().replace("'", "\"");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Remembers the most recent start tag name and the trimmed text after it; at each end tag
	 * whose last opened name equals keyword it records that text, so the last match wins. A
	 * missing element gives an empty string, and a parse error stops the walk but keeps any value
	 * already found.
	 */
	public String findValue(String keyword) {
		String result = "";
		try {
			String _str = "";
			String elementName = "";
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					elementName = parser.getName();
					_str = "";
					break;
				case XmlPullParser.TEXT:
					_str = parser.getText().trim();
					break;
				case XmlPullParser.END_TAG:
					if (elementName.equals(keyword))
						result = _str;
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Same walk as findValue, fixed to the memid element.
	 */
	public String getMemberId() {
		String result = "";
		try {
			String _str = "";
			String elementName = "";
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					elementName = parser.getName();
					_str = "";
					break;
				case XmlPullParser.TEXT:
					_str = parser.getText().trim();
					break;
				case XmlPullParser.END_TAG:
					if (elementName.equals("memid"))
						result = _str;
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
		}
		return result;
	}

}
