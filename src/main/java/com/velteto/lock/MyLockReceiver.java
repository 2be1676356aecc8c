package com.velteto.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * onReceive ignores every intent.
 */
public class MyLockReceiver extends BroadcastReceiver
{

	public MyLockReceiver()
	{
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

}
