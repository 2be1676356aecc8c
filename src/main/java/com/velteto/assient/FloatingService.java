/*
 * Runs a HomeWatchTask for as long as the service lives and routes its home-screen broadcasts to a
 * FloatReceiver, which shows or hides the floating view. onDestroy stops the polling loop and
 * unregisters the receiver.
 */
package com.velteto.assient;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;

import com.velteto.util.PrefsHelper;

public class FloatingService extends Service {
	/**
	 * Set in onCreate and used by HomeWatchTask to send broadcasts and query packages, so the task
	 * must be built after it.
	 */
	FloatingService self = null;
	private HomeWatchTask homeWatcher = null;
	private BroadcastReceiver homeReceiver = null;
	PrefsHelper prefs = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		self = this;
		prefs = new PrefsHelper(self);
		// 先注册接收器：HomeWatchTask 在构造时就广播当前状态
		homeReceiver = new FloatReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(HomeWatchTask.ACTION_HOME_DIAPLY);
		filter.addAction(HomeWatchTask.ACTION_HOME_HIDDEN);
		registerReceiver(homeReceiver, filter);
		homeWatcher = new HomeWatchTask(this);
		// 轮询不结束，不能占用 AsyncTask 的串行执行器
		homeWatcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onDestroy() {
		// stop only sets a flag; the loop ends after its current sleep of up to two seconds.
		homeWatcher.stop();
		homeWatcher = null;
		unregisterReceiver(homeReceiver);
		super.onDestroy();
	}
}
