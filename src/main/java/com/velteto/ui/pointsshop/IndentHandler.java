/*
 * Runs on the main thread for GoodsIndent. Message 0 fills the order form from the Goods, from the
 * num_temp and point extras of indent.intent, and from the contact details in indent.imageLoader,
 * so ContactInfoLoader must have stored them first. Message 1 starts payment, and other codes are
 * ignored.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

class IndentHandler extends Handler {

	final GoodsIndent indent;
	
	IndentHandler(GoodsIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				indent.nameText.setText(indent.goods.getTitle().trim());
				indent.priceText.setText(indent.goods.getVPointDesc().trim());
				indent.quantityText.setText(indent.intent.getStringExtra("num_temp"));
				indent.phoneText.setText("消费V分:" + indent.intent.getStringExtra("point"));
				indent.addressText.setText(indent.imageLoader.getAddress().trim());
				indent.statusText.setText(indent.imageLoader.getPostcode().trim());
				indent.remarkText.setText(indent.imageLoader.getPhone().trim());
				indent.totalText.setText(indent.imageLoader.getName().trim());
				indent.dateText.setText(indent.goods.getPriceUnit().trim());
				break;
			case 1:
				indent.pay();
				break;
		}
	}
	
}
