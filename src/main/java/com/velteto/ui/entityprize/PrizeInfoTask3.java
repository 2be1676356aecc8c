/*
 * Fetches the type-3 prize and account info, parses it into activity.prizeLoader and makes sure
 * the prize image is stored in the app's files directory. The result goes to dataListener: 0 when
 * everything is ready, or 5 on failure, in which case the activity is also finished.
 */
package com.velteto.ui.entityprize;

import java.io.File;

import com.velteto.util.FileStorage;
import com.velteto.util.HttpUtil;

/**
 * 请求奖品信息并下载图片
 */
final class PrizeInfoTask3 implements Runnable {

	final EntityPrize3 activity;

	PrizeInfoTask3(EntityPrize3 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			boolean finish = false;
			String result = HttpUtil.request("http://prizes.example/mobile/app/get_prize_info_url.php?userid=" + activity.userId + "&type=3");//返回奖品信息，玩家账号信息
			PrizeXmlParser parser = new PrizeXmlParser();// 创建一个xml解析器对象
			parser.parseXml(result);// 把xml报文传入解析器
			// This is null when the reply had no non-blank open element; the getImage call below
			// then throws and the catch path sends 5.
			activity.prizeLoader = parser.getPrize();// 获得对象，是当前奖品的信息
			String[] types = activity.prizeLoader.getImage().split("/");// 拆分奖品图片地址
			// This name is also the cache file name, and the check below downloads only when no
			// file by that name exists, so earlier images are reused.
			activity.prizeType = types[types.length - 1];// 奖品图片的名字
			// 下载图片
			if (!new File(activity.getFilesDir().getAbsolutePath() + "/" + activity.prizeType).exists()
					&& !FileStorage.downloadToFile(activity, activity.prizeLoader.getImage(), activity.prizeType)) {
				// 下载图片失败
				activity.dataListener.sendEmptyMessage(5);
				finish = true;
				activity.finish();
			}
			if (!finish) {
				activity.dataListener.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.dataListener.sendEmptyMessage(5);
			activity.finish();
		}
	}
}
