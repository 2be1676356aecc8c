package com.velteto.alipay;

import android.app.Activity;

/**
 * Stand-in for the Alipay client check (is the Alipay app / its plugin
 * alipay_plugin_20120428msp.apk installed). The real client cannot be had here:
 * it always reports the client present and shows nothing.
 */
public class AlipayChecker
{
	public AlipayChecker(Activity activity)
	{
	}

	public boolean check()
	{
		return true;
	}

	public boolean isAvailable()
	{
		return check();
	}
}
