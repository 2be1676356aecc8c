package com.velteto.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteto.util.PrefsHelper;

/**
 * Registered for screen-off by AdService; shows the lock screen while it is on in Setup (prefer_lock).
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
		if (new PrefsHelper(context).get("prefer_lock", 0) == 1)
		{
			context.startActivity(new Intent(context, MyLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

}
