/*
 * Downloads the user's contact details, parses them with UserInfoParser and stores them in
 * indent.imageLoader. It then posts message 0 so IndentHandler fills the form; a failure posts
 * message 5.
 */
package com.velteto.ui.pointsshop;

import com.velteto.ui.entityprize.UserInfoParser;
import com.velteto.util.HttpUtil;

class ContactInfoLoader implements Runnable {

	final GoodsIndent indent;
	
	ContactInfoLoader(GoodsIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public void run() {
		try {
			String result = HttpUtil.get("http://shop.example/mobile/shop/get_user_contact_info.php?userid=" + indent.userId);
			UserInfoParser parser = new UserInfoParser();
			parser.parseXml(result);				// 解析
			indent.imageLoader = parser.getContactInfo();				// 获得结果
			// This is posted only after imageLoader is set, because handling message 0 reads it.
			indent.payHelper.sendEmptyMessage(0);
		}
		catch (Exception e) {
			e.printStackTrace();
			indent.payHelper.sendEmptyMessage(5);
		}
	}
	
}
