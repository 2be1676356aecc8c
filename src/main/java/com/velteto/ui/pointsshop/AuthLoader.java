/*
 * Fetches payment settings from the server in the background and stores them in the shared
 * PayConfig fields. If anything fails, it posts message 5 to the GoodsIndent handler and closes
 * that screen.
 */
package com.velteto.ui.pointsshop;

import android.util.Base64;

import com.velteto.alipay.PayConfig;
import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class AuthLoader implements Runnable {

	final GoodsIndent indent;
	
	AuthLoader(GoodsIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public void run() {
		try {
			String result = HttpUtil.post("http://admin.shop.example/index.php/shop/auth", "ordernum=YOUR_ORDER_NUMBER&userid=13000000000");
			// The reply is comma-separated and field 0 is skipped. Fields 1 to 3 are each
			// Base64-decoded and then AES-decrypted with the same key, so a reply with fewer than
			// four fields throws and takes the failure path.
			String[] info = result.split(",");
			PayConfig.partnerId = new String(AesUtil.decrypt(Base64.decode(info[1], Base64.DEFAULT), "YOUR_ORDER_NUMBER"));
			PayConfig.publicKey = new String(AesUtil.decrypt(Base64.decode(info[2], Base64.DEFAULT), "YOUR_ORDER_NUMBER"));
			PayConfig.authToken = new String(AesUtil.decrypt(Base64.decode(info[3], Base64.DEFAULT), "YOUR_ORDER_NUMBER"));
		} catch (Exception e) {
			e.printStackTrace();
			indent.payHelper.sendEmptyMessage(5);
			indent.finish();
		}
	}
	
}
