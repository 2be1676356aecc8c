/*
 * Routes clicks from the payment screen's two buttons to the Pay activity: the pay button starts
 * payment, the cancel button finishes the activity, and any other view id is ignored.
 */
package com.velteto.alipay;

import android.annotation.SuppressLint;
import android.view.View;

import com.velteto.R;

@SuppressLint("HandlerLeak")
class ButtonClickListener implements android.view.View.OnClickListener
{

	ButtonClickListener(Pay pPay)
	{
		payActivity = pPay;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		default:
			break;

		case R.id.pay_btn:
			payActivity.startPay();
			break;

		case R.id.cancel_btn:
			payActivity.finish();
			break;
		}
	}

	final Pay payActivity;
}
