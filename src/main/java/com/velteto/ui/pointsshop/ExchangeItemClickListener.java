/*
 * On a history-list click, puts the tapped ExchangeItem from owner.orderList at the clicked
 * position, plus the owner's userId, into a new Intent as the extras "data" and "userid".
 */
package com.velteto.ui.pointsshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/*
 * 当列表项被点击时触发
 */
class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
	final VipExchangeList owner;

	ExchangeItemClickListener(VipExchangeList vipexchangelist) {
		owner = vipexchangelist;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// 只准备数据，不打开页面
		Intent intent = new Intent();
		intent.putExtra("data", (Serializable) owner.orderList.get(i));
		intent.putExtra("userid", owner.userId);
	}
}
