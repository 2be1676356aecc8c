package com.velteto.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteto.TimeIntervals;
import com.velteto.device.store.NewsStore;

public class RebootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, AdService.class));
		new Phreceiver().scheduleAlarm(context, TimeIntervals.checkInterval);
		NewsStore newsStore = new NewsStore(context);
		newsStore.insertCheckVersion();
	}
}
