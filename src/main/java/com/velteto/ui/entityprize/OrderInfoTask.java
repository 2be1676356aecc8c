/*
 * Fetches the order for activity.transactionId, parses the XML reply and keeps the first parsed
 * entry as the activity's prizeInfo. It then opens EntityPrizeIndent with that entry and the user
 * id. Any failure posts message 5 to viewListener and finishes the activity, including an empty
 * result list or an entry that is not an OrderInfo.
 */
package com.velteto.ui.entityprize;

import android.content.Intent;

import com.velteto.util.HttpUtil;

class OrderInfoTask implements Runnable {
	
	final EntityPrizeDetails activity;

	OrderInfoTask(EntityPrizeDetails activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtil.request("http://prizes.example/mobile/app/get_order_info.php?tid=" + activity.transactionId);// 请求订单信息
			PrizeListParser parser = new PrizeListParser();// 创建一个xml解析器对象
			parser.parse(result);// 把xml报文传入解析器
			activity.prizeInfo = (OrderInfo) parser.getPrizes().get(0);// 获得对象
			Intent intent = new Intent();
			intent.setClass(activity, EntityPrizeIndent.class);
			intent.putExtra("data", activity.prizeInfo);
			intent.putExtra("userid", activity.userId);
			activity.startActivity(intent);																	
		} catch (Exception e) {
			e.printStackTrace();
			activity.viewListener.sendEmptyMessage(5);
			activity.finish();
		}
	}

}
