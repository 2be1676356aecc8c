/*
 * Pairs a Handler with a text string; the constructor only stores both in package-visible fields.
 */
package com.velteto.withdraw;

import android.os.Handler;

public class ReplyHandler {
	Handler handler;
	String text;

	public ReplyHandler(Handler handler, String text) {
		this.handler = handler;
		this.text = text;
	}
}
