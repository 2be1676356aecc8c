/*
 * A timer task that checks on each run whether the offer's package is among the recent tasks. If
 * it is, and at least 60 seconds have passed since the app's last stored report time, it saves the
 * new time and starts an ActivatedReportRunnable on a new thread. The time and count live in the
 * "vsactive" preferences keyed by appId and are shared with the other report paths.
 */
package com.vk.adplatform;

import android.content.Context;

import java.util.TimerTask;

public class ActivityCheckTask extends TimerTask {
	final VsService service;
	private Context context;
	private String packageName;
	private boolean cancelled;
	String appId;
	private int points = 0;
	private String appName;
	private int fromType;
	String trackId;
	public ActivityCheckTask(VsService service, Context context, final String packageName,final String appId, int point, String appName, String trackId, int fromType) {
		super();
		this.service = service;
		this.context = context;
		this.packageName = packageName;
		this.appId = appId;
		cancelled = false;
		this.points = point;
		this.appName = appName;
		this.trackId = trackId;
		this.fromType = fromType;
    }
	
	private void startReport(Context context, String name, int cCount, final int type) {
		ActivatedReportRunnable report = new ActivatedReportRunnable(this, context,
				name, type, cCount);
		Thread rThrd = new Thread(report);
        rThrd.start();
	}
	public void run() { 
			if (!cancelled){
				if (service.isAppInForeground(context, this.packageName)){
					PreferenceStore prefs2 = new PreferenceStore(context, "vsactive");
					int i = prefs2.getInt(appId+"actcount");
					long l = prefs2.getLong(appId+"acttime");
		
			        if((System.currentTimeMillis()-l) >= 60 * 1000) {	//60초에 한번씩만 레포팅
						PreferenceStore prefs3 = new PreferenceStore(context, "vsactive");
						// The time is saved before the thread starts, so a run within the next
						// minute skips even if this report fails.
						prefs3.putLong(appId+"acttime", System.currentTimeMillis());
			        	startReport(context, this.packageName, i, fromType);
			        }
				}
			}
    }
}
