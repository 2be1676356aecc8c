package com.velteto.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay client's payment call (the order goes to the Alipay app,
 * which later posts its result string to the handler). No payment can be made here:
 * every order is answered unpaid, resultStatus 4000 (payment failed).
 */
public class AlipayPayTask
{
	public static final String UNPAID = "resultStatus={4000};memo={stand-in: not paid};result={}";

	public boolean pay(String orderInfo, Handler handler, int what, Activity activity)
	{
		handler.sendMessage(handler.obtainMessage(what, UNPAID));
		return true;
	}

	public boolean start(String orderInfo, Handler handler, int what, Activity activity)
	{
		return pay(orderInfo, handler, what, activity);
	}
}
