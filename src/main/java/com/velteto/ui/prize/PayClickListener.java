/*
 * Opens the Pay activity for the current user when the points area of the prize screen is tapped.
 */
package com.velteto.ui.prize;

import android.content.Intent;
import android.view.View;

import com.velteto.alipay.Pay;

class PayClickListener implements View.OnClickListener {

	final Prize prize;
	
	PayClickListener(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(prize, Pay.class);
		intent.putExtra("userid", prize.userId);
		prize.startActivity(intent);
	}
	
}
