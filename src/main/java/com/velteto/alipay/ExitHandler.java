/*
 * Handles messages on the Pay activity's looper. Message 5, the auth-fetch failure code, shows a
 * failure toast and closes the activity. Every message, including 5, is then passed to the base
 * Handler.
 */
package com.velteto.alipay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

@SuppressLint("HandlerLeak")
class ExitHandler extends Handler
{

	ExitHandler(Pay pPay)
	{
		payActivity = pPay;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;

		case 5: // '\005'
			ToastUtils.showToast(payActivity, payActivity.getResources().getString(R.string.get_auth_token_failed));
			payActivity.finish();
			break;
		}
		super.handleMessage(message);
	}

	final Pay payActivity;
}
