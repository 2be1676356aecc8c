/*
 * Checks whether an APK already saved under vs/ on external storage is complete by comparing its
 * size with the Content-Length the server sends for the activity's download URL. If the remote
 * length is larger, it deletes the local file and restarts the download through startDownloadTask.
 * Otherwise it hands the file to installApk. The HTTP client's connection manager is shut down on
 * every path, including failures, which are only logged.
 */
package com.vk.adplatform;

import java.io.File;

import android.os.Environment;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadTask implements Runnable {
	private final String apkName;
	final VsWallOffersListDetailActivity activity;

	ApkDownloadTask(VsWallOffersListDetailActivity activity, String apkName) {
		this.activity = activity;
		this.apkName = apkName;
	}

	public void run() {
		long length = 0;
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		HttpGet get = new HttpGet(activity.downloadUrl);
		File file = new File(Environment.getExternalStorageDirectory(), "/vs/" + apkName + ".apk");
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();
			length = entity.getContentLength();
			long localLength = file.length();
			// 本地文件不完整则重新下载，否则直接安装
			if (length > localLength) {
				file.delete();
				activity.startDownloadTask(activity.downloadUrl, activity.appId, activity.appName, activity.packageName, activity.points, activity.trackId);
			}
			else {
				activity.installApk(apkName);
			}
		} catch (Exception e) {
			Log.e("ApkDownloadTask", "apk check failed", e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
