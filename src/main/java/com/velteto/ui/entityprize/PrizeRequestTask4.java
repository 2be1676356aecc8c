/*
 * Requests a type-4 draw for activity.userId and stores the parsed result in activity.prizeStore.
 * It then sends message 2 so that PrizeHandler4 spins the wheel to the result; any failure sends 5
 * instead.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

/**
 * 请求奖品
 */
final class PrizeRequestTask4 implements Runnable {

	final EntityPrize4 activity;

	PrizeRequestTask4(EntityPrize4 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtil.request("http://prizes.example/mobile/app/get_prize.php", "userid=" + activity.userId + "&type=4");
			PrizeDetailParser parser = new PrizeDetailParser();// 创建一个xml解析器对象
			parser.parse(result);// 把xml报文传入解析器
			activity.prizeStore = parser.getPrize();// 获得对象
			activity.dataListener.sendEmptyMessage(2);
		} catch (Exception e) {
			// Posting via the handler moves the re-enable onto its thread, reversing the disable
			// made by PrizeClickListener4 before the draw.
			activity.dataListener.sendEmptyMessage(5);
			// 恢复按钮可点击
			activity.dataListener.post(new Runnable() {
				@Override
				public void run() {
					activity.spinButton.setClickable(true);
					activity.leftLayout.setClickable(true);
					activity.rightLayout.setClickable(true);
				}
			});
			e.printStackTrace();
		}
	}
}
