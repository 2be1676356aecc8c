/*
 * Downloads the news list for the owner's user id with a GET and passes the trimmed body to
 * NewItemsLoader.parseItems on this background thread. When a handler is set, a failed request is
 * reported as what=32, arg1=3.
 */
package com.velteto.server;

import android.os.Message;

import com.velteto.util.HttpUtil;

class NewItemsThread extends Thread {
	final NewItemsLoader owner;

	NewItemsThread(NewItemsLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			String newItemsUrl = "http://service.example/mobile/app/newitems.html?userid=";
			newItemsUrl = newItemsUrl + owner.userId;
			String newItems = HttpUtil.get(newItemsUrl);
			newItems = newItems.trim();
			owner.parseItems(newItems);
		} catch (Exception ex) {
			if (owner.handler != null) {
				Message msg = new Message();
				msg.what = 32;
				msg.arg1 = 3; // Error
				msg.obj = "Run Http Network Error";
				owner.handler.sendMessage(msg);
			}
		}
	}
}
