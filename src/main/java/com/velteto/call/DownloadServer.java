package com.velteto.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.velteto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadServer extends Service {
	
	String appName = "", appUrl = "";
	public static String downloadDir = "app/download/";
	File saveDir = null, apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	PendingIntent pendingIntent = null;
	Handler handler = new DownloadResultHandler(this);
	
	final void installApk() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
		ApkInstaller.install(getApplicationContext());
	}
	
	public long downloadFile(String downloadUrl, File saveFile) throws Exception {
		int fileSize;
		long soFar = 0;
		int percent = 0;
		int progress = 0;
		InputStream is = null;
		FileOutputStream os = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			fileSize = conn.getContentLength();
			if (conn.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = conn.getInputStream();
			os = new FileOutputStream(saveFile, false);			
			byte buffer[] = new byte[4096];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				os.write(buffer, 0, readsize);
				soFar += readsize;
				percent = (int) (soFar * 100 / fileSize);			
				if (progress == 0 || (percent - 1 > progress)) {
					progress++;
					notification.setLatestEventInfo(DownloadServer.this, appName,
						getString(R.string.text_app_downloaded) + percent + "%", null);
					notificationManager.notify(0, notification);
				}
			}
		} 
		finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return soFar;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		appName = intent.getStringExtra("appname");
		appUrl = intent.getStringExtra("appurl");
		if(Environment.MEDIA_MOUNTED.equals(
			Environment.getExternalStorageState())) {
			saveDir = new File(
				Environment.getExternalStorageDirectory(), 
				downloadDir);
		}
		else {
			saveDir = getFilesDir();
		}
		String[] urlStrings = appUrl.split("/");
		apkFile = new File(saveDir.getPath(), urlStrings[urlStrings.length - 1]);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.sym_action_chat;
		notification.tickerText = getApplicationContext().getString(R.string.text_app_downloading);
		notification.setLatestEventInfo(DownloadServer.this, appName, 
			getString(R.string.text_app_downloaded) + "0%", null);
		notificationManager.notify(0, notification);
		new Thread(new DownloadTask(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}
}
