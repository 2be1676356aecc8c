/*
 * Runs on the main thread for GoodsList. Message 0 attaches a fresh GoodsAdapter once items are
 * loaded; other codes are ignored.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

class GoodsListHandler extends Handler {

	final GoodsList list;
	
	GoodsListHandler(GoodsList list) {
		this.list = list;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				list.gridView.setAdapter(new GoodsAdapter(list));
				break;
		}
	}
	
}
