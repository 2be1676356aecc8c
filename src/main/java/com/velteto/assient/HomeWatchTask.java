/*
 * Polls every two seconds whether a home-screen app is in front and broadcasts ACTION_HOME_DIAPLY
 * or ACTION_HOME_HIDDEN on each change. The constructor resolves the home packages once and
 * broadcasts the initial state, so a receiver must already be registered. doInBackground then runs
 * the loop until stop sets the flag.
 */
package com.velteto.assient;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class HomeWatchTask extends AsyncTask<Object, Integer, Boolean> {
	/**
	 * These action strings must match the ones in FloatingService's filter and in FloatReceiver
	 * exactly.
	 */
	public static final String ACTION_HOME_DIAPLY = "com.velteto.assient.ACTION_HOME_DIAPLY";
	public static final String ACTION_HOME_HIDDEN = "com.velteto.assient.ACTION_HOME_HIDDEN";
	final FloatingService service;
	private boolean stopped = false;
	private List<String> homePackages = null;
	/**
	 * Holds the last state broadcast, so only transitions send a new intent.
	 */
	private boolean lastHome = false;

	public HomeWatchTask(FloatingService service) {
		super();
		this.service = service;
		this.stopped = false;
		this.homePackages = loadHomePackages();
		this.lastHome = isHomeForeground();
		notifyHomeState(this.lastHome);
	}

	private void notifyHomeState(boolean homeForeground) {
		Intent intent = null;
		if (homeForeground) {
			intent = new Intent(HomeWatchTask.ACTION_HOME_DIAPLY);
			service.self.sendBroadcast(intent);
		} else {
			intent = new Intent(HomeWatchTask.ACTION_HOME_HIDDEN);
			service.self.sendBroadcast(intent);
		}
		 
	}

	/**
	 * Resolves a MAIN/HOME intent; with MATCH_DEFAULT_ONLY only activities that accept
	 * CATEGORY_DEFAULT are listed. The list is fixed at construction, so a home app installed
	 * later is not recognised.
	 */
	private List<String> loadHomePackages() {
		ArrayList<String> names = new ArrayList<String>();
		PackageManager pm = service.self.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfos) {
			names.add(ri.activityInfo.packageName);
		}
		return names;
	}

	protected Boolean watchLoop(Object... params) {
		while (!this.stopped) {
			boolean currentHome = isHomeForeground();
			if (lastHome != currentHome) {
				notifyHomeState(currentHome);
				lastHome = currentHome;
			}
			// An interrupt is logged and the loop continues; only stop ends it.
			try {
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public void stop() {
		this.stopped = true;
	}

	/**
	 * Compares the package of the first running task's top activity with the home packages, so
	 * this is true when that package is a home app. A null or empty task list counts as not home.
	 */
	public boolean isHomeForeground() {
		ActivityManager am = (ActivityManager) this.service
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am
				.getRunningTasks(Integer.MAX_VALUE);
		if (runningTaskInfo == null || runningTaskInfo.isEmpty())
			return false;
		String cpn = (runningTaskInfo.get(0)).topActivity.getPackageName();
		return this.homePackages.contains(cpn);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return watchLoop(params);
	}
}
