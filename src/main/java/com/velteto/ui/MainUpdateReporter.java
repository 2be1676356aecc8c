package com.velteto.ui;

import android.os.Message;

import com.vk.adplatform.EventReporter;

/**
 * Receives the wall update info and hands it to MainUpdateHandler as what=0,
 * "url|title|pkg|ver|desc|interval|type".
 */
class MainUpdateReporter implements EventReporter {

	MainUpdateReporter(Main main) {
		this.main = main;
	}

	@Override
	public void onEvent(String url, String title, String pkg, String version, String desc,
			long interval, int type) {
		Message msg = main.updateHandler.obtainMessage(0);
		msg.obj = url + "|" + title + "|" + pkg + "|" + version + "|" + desc + "|" + interval + "|" + type;
		main.updateHandler.sendMessage(msg);
	}

	final Main main;
}
