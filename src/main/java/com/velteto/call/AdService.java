package com.velteto.call;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.velteto.assient.FloatingService;
import com.velteto.lock.MyLockReceiver;

/**
 * Background service started by Splash and after a reboot. Screen-off can only be received by a
 * receiver registered at runtime, so this service keeps the lock-screen receiver registered, and
 * it starts the floating button's FloatingService; CallReceiver (manifest) handles the calls.
 */
public class AdService extends Service {
	
	/** Set by Splash once the push alarm is scheduled. */
	public static boolean b = false;
	
	private MyLockReceiver lockReceiver;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		lockReceiver = new MyLockReceiver();
		registerReceiver(lockReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		startService(new Intent(this, FloatingService.class));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(lockReceiver);
	}
}
