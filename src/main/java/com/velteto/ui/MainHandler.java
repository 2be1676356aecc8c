/*
 * Marks Main as ready on any message, whatever its what value or payload.
 */
package com.velteto.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	MainHandler(Main main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message message) {
		main.ready = true;
	}

	final Main main;
}
