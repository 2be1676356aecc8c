/*
 * Parses a news XML reply into NewsStore: each end tag whose most recent element name and text are
 * both non-blank is inserted as a name/value pair. NewItemsThread downloads the reply and calls
 * parseItems. When a handler is set, the result is sent as what=32 with arg1 1 on success or 0
 * when the parser throws.
 */
package com.velteto.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteto.device.store.NewsStore;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewItemsLoader {
	Context context;
	Handler handler;
	String userId = "";

	public NewItemsLoader(Context context, Handler handler, String userId) {
		this.context = context;
		this.handler = handler;
		this.userId = userId;
	}

	final void parseItems(String contents) {
		String currentNode = "";
		String currentNodeChild = "";

		NewsStore newsStore = new NewsStore(context);

		try {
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
				case XmlPullParser.START_TAG:
					currentNode = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					currentNodeChild = xpp.getText();
					break;
				// currentNode is the last opened element, not the one closing. For
				// <p><v>3</v></p>, ("v","3") is inserted and the text is cleared, so p's end tag
				// then sees blank text and is skipped. Whitespace between tags also leaves blank
				// text and is skipped.
				case XmlPullParser.END_TAG:
					if (currentNode.trim().length() == 0
							|| currentNode == null
							|| currentNodeChild.trim().length() == 0) {
						break;
					}

					// deleteCategory is called for "version" before the insert, and
					// checkVersionUpdate is called after it, so the check runs once the new value
					// is stored.
					if (currentNode.equals("version")) {
						newsStore.deleteCategory(currentNode);
					}

					newsStore.insertValue(currentNode, currentNodeChild);

					if (currentNode.equals("version")) {
						newsStore.checkVersionUpdate();
					}

					currentNodeChild = "";
					break;
				}
				eventType = xpp.next();
			}

			if (handler != null) {
				Message msg = new Message();
				msg.what = 32;
				msg.arg1 = 1; // OK
				msg.obj = "complete xml parsing";
				this.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			if (handler != null) {
				Message msg = new Message();
				msg.what = 32;
				msg.arg1 = 0; // not OK
				msg.obj = "xml parsing failed";
				this.handler.sendMessage(msg);
			}
		}
	}

	public void fetch() {
		NewItemsThread senderThread = new NewItemsThread(this);
		senderThread.start();
	}
}
