/*
 * Requests one draw. It AES-encrypts the prize item id with the domain key, sends it with the user
 * id, parses the reply into prize.prize, and stores the result's place number in limitNums as the
 * code startSpin uses. Success posts message 2; failure posts 0 and finishes the screen.
 */
package com.velteto.ui.prize;

import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class PrizeDrawLoader implements Runnable {

	final Prize prize;
	
	PrizeDrawLoader(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void run() {
		try {
			String key = prize.prizeInfo.getItem().getId();
			String aes = AesUtil.encrypt(key, prize.domain);													// 加密数据
			String result = HttpUtil
					.get("http://shop.example/mobile/shop/get_vrk_prize.php?userid="
							+ prize.userId + "&id=" + aes);
			
			prize.prize = new PlaceParser(result);
			
			// A place value that is not a number throws here, which goes to the failure path.
			prize.limitNums = Integer.parseInt(prize.prize.getResult()
					.getPlace());
			
			prize.handler.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
			prize.handler.sendEmptyMessage(0);
			prize.finish();
		}
	}
	
}
