/*
 * Fetches configuration XML on a background thread, stores it, and reports the result to a
 * Handler. fetch starts a ConfigLoaderThread, which calls saveConfig and then parseConfig on this
 * object with the trimmed reply, so the context, handler and credentials in these fields are read
 * from that thread. parseConfig writes each element that closes at depth 3 to its own private
 * file. It sends a what=1 message with arg1 1 when parsing completes and 2 when the parser throws.
 */
package com.velteto.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteto.AppConfig;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigLoader {
	Context context;
	Handler handler;
	String userId;
	String password;

	public ConfigLoader(Context context, Handler handler, String userId,
			String password) {
		this.context = context;
		this.handler = handler;

		this.userId = userId;
		this.password = password;
	}

	/**
	 * Writes the whole reply as one serialized String to the private file config.xml, replacing
	 * any earlier copy. Any exception is dropped, so parsing still goes ahead afterward.
	 */
	final void saveConfig(String contents) {
		try {
			FileOutputStream os = context.openFileOutput("config.xml", Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(contents);
			oos.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Uses the same serialized-String format as saveConfig, but the element name is the file name,
	 * so a repeated element overwrites the earlier file.
	 */
	private void saveFile(String filename, String contents) {
		try {
			FileOutputStream os = context.openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(contents);
			oos.close();
		} catch (Exception ex) {
		}
	}

	final void parseConfig(String contents) {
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
				// nodeName is the most recently opened element, so for <a><b><c>x</c></b></a>
				// closing c at depth 3 saves file "c" with "x". nodeText is cleared after every
				// end tag so a closing parent cannot reuse a child's text, and an element with no
				// text is saved as an empty string.
				case XmlPullParser.END_TAG:
					// each second-level element is stored in its own file
					if (xpp.getDepth() == 3) {
						saveFile(nodeName, nodeText);
						// The text of a ServerDate element is also copied into the static
						// AppConfig.appVersion.
						if (nodeName.equals("ServerDate")) {
							AppConfig.appVersion = nodeText;
						}
					}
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

			// Reached only when the loop hits END_DOCUMENT without an exception.
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 1;// OK
			msg.obj = "complete xml parsing";
			this.handler.sendMessage(msg);
		} catch (Exception ex) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 2;// Fail
			msg.obj = "xml parsing failed";
			this.handler.sendMessage(msg);
		}
	}

	public void fetch() {
		ConfigLoaderThread senderThread = new ConfigLoaderThread(this);
		senderThread.start();
	}
}
