/*
 * Loads the wheel's prize setup for the user and makes sure the wheel image is saved in the app
 * files directory. It stores today's remaining spin count through PrizeTimes and posts message 1.
 * An empty reply, a failed download or any exception posts message 0 and finishes the screen.
 */
package com.velteto.ui.prize;

import com.velteto.util.FileStorage;
import com.velteto.util.HttpUtil;

import java.io.File;

final class PrizeInfoLoader implements Runnable {

	final Prize prize;
	
	PrizeInfoLoader(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void run() {
		try {
			String result = HttpUtil
					.get("http://shop.example/mobile/shop/get_vrk_prize_xml.php?userid="
							+ prize.userId).trim();
			
			if (result.length() == 0) {
				prize.handler.sendEmptyMessage(0);
				prize.finish();
			}
			else {
				prize.prizeInfo = new PrizeItemParser(result);
				// The cached file is named after the last path segment of the image URL, for
				// example a/b/wheel.png becomes wheel.png. The image is downloaded only when that
				// file is missing, so a changed image under the same name is not fetched again.
				String[] str = prize.prizeInfo.getItem().getImageUrl().split("/");
				prize.imageName = str[str.length - 1];
				File file = new File(prize.getFilesDir().getAbsolutePath()
						+ "/" + prize.imageName);
				if (!file.exists()) {
					boolean res = FileStorage
							.downloadToFile(prize, prize.prizeInfo
									.getItem().getImageUrl(), prize.imageName);
					if (!res) {
						prize.handler.sendEmptyMessage(0);
						prize.finish();
						return;
					}
				}

				// 保存转盘次数
				
					PrizeTimes.setTimes(
							prize,
							prize.userId,
							Integer.parseInt(prize.prizeInfo
									.getItem().getTimes())
									- Integer.parseInt(prize.prizeInfo
											.getItem().getUsed()));
				

				// Posted only after the image file exists and the count is saved, because handling
				// message 1 reads both.
				prize.handler.sendEmptyMessage(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			prize.handler.sendEmptyMessage(0);
			prize.finish();
		}
	}

}
