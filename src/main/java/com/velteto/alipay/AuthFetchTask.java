/*
 * Fetches payment credentials from the auth endpoint, decrypts three comma-separated reply fields
 * into the static PayConfig fields, and reports to the Pay activity's handler: message 7 on
 * success, 5 on any exception.
 */
package com.velteto.alipay;

import android.util.Base64;

import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class AuthFetchTask implements Runnable
{

	AuthFetchTask(Pay pPay)
	{
		payActivity = pPay;
	}

	public void run()
	{
		try
		{
			String result = HttpUtil.request("https://admin.appserver.example/index.php/appserver/auth", "ordernum=ORDER_NUMBER&userid=USER_ID");
			// Field 0 is not used; a reply with fewer than four fields throws when it is indexed
			// and lands in the catch block.
			String ret[] = result.split(",");
			String seed = "ORDER_NUMBER";
			// The response fields are Base64-encoded and encrypted with the seed
			PayConfig.partnerId = new String(AesUtil.decrypt(Base64.decode(ret[1], 0), seed));
			PayConfig.publicKey = new String(AesUtil.decrypt(Base64.decode(ret[2], 0), seed));
			PayConfig.authToken = new String(AesUtil.decrypt(Base64.decode(ret[3], 0), seed));

			payActivity.handler.sendEmptyMessage(7);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Message 5 is the code that ExitHandler turns into a failure toast and a finish.
			payActivity.handler.sendEmptyMessage(5);
		}
	}

	final Pay payActivity;
}
