package com.velteto.call;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velteto.push.AppBean;
import com.velteto.push.AppListParser;
import com.velteto.push.NotifiContent;

import java.util.List;

public class Phreceiver extends BroadcastReceiver {
	
	AppListParser pushSettings;
	List pushList;
	AppBean pushInfo;
	
	final void showNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = android.R.drawable.sym_action_chat;
		notification.tickerText = pushSettings.getAppDesc();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent notificationIntent = new Intent(context, NotifiContent.class);
		notificationIntent.putExtra("appname", pushSettings.getAppName());
		notificationIntent.putExtra("appurl", pushSettings.getUrl());
		PendingIntent contentIntent = PendingIntent.getActivity(
			context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(context, pushSettings.getAppName(), 
			pushSettings.getAppDesc(), contentIntent);
		notificationManager.notify(0, notification);
	}
	
	boolean isPackageInstalled(String packageName, Context context) {	               
	    boolean installed = false;
	    PackageManager pManager = context.getPackageManager();
	    List<PackageInfo> packageInfoList = 
	    	pManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
	    for(int i = 0; i < packageInfoList.size(); i++) {
	        PackageInfo packageInfo = packageInfoList.get(i);
	        if(packageName.equals(packageInfo.packageName)) {
	            installed = true;
	            break;
	        }
	    }
	    return installed;
	}
	
	public void scheduleAlarm(Context context, long duration) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("android.alarm.demo.action"); 
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 
			PendingIntent.FLAG_CANCEL_CURRENT);
		long firstime = System.currentTimeMillis();
		firstime += duration;
		manager.set(AlarmManager.RTC_WAKEUP, firstime, pendingIntent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if("android.alarm.demo.action".equals(intent.getAction())) {
			new Thread(new PushFetchTask(this, context)).start();
		}
	}
}
