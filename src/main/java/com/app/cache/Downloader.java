package com.app.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melvoTec.credit.model.AdItem;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 积分墙应用下载：下载安装包、通知栏进度、记录待奖励的安装信息并打开安装界面
 *
 */
public final class Downloader {

	private final Context context;
	private final AdItem item;
	private final String savePath;
	private final DownloadNotifier notifier;
	private final String appKey;
	private final DownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Downloader(Context context, AdItem item, String savePath, DownloadNotifier notifier, String appKey,
			DownloadListener listener) {
		this.context = context;
		this.item = item;
		this.savePath = savePath;
		this.notifier = notifier;
		this.appKey = appKey;
		this.listener = listener;
	}

	public void start() {
		new Thread(new Runnable() {
			public void run() {
				download();
			}
		}).start();
	}

	private void download() {
		File apk = new File(savePath, item.getPackageName() + ".apk");
		Intent empty = new Intent();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(item.getDownloadUrl()).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream os = new FileOutputStream(apk);
			byte[] buffer = new byte[4096];
			int total = 0;
			int lastRate = -1;
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
				total += len;
				final int rate = length > 0 ? (int) (total * 100L / length) : 0;
				if (rate != lastRate) {
					lastRate = rate;
					notifier.show(null, item.getAppName(), "正在下载 " + rate + "%", empty, 1);
					handler.post(new Runnable() {
						public void run() {
							listener.setProgressBar(rate);
						}
					});
				}
			}
			os.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			apk.delete();
			notifier.cancel(0);
			handler.post(new Runnable() {
				public void run() {
					listener.downloaderFailed();
				}
			});
			return;
		}
		notifier.cancel(0);
		// 安装完成时 MReceiver 按这些记录上报下载并发放积分
		try {
			JSONObject down = AppUtils.buildRequestJson(context, appKey);
			down.put("adentry_id", item.getAdId());
			down.put("package_name", item.getPackageName());
			AppUtils.putEncryptedPref(context, "winscredit", "package:" + item.getPackageName(), "true");
			AppUtils.putEncryptedPref(context, "winscredit", item.getPackageName() + "_down", down.toString());
			AppUtils.putEncryptedPref(context, "winscredit", "appKey", appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.post(new Runnable() {
			public void run() {
				listener.setProgressBar(100);
				listener.downloaderSuccess();
			}
		});
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载进度、完成与失败的回调（在主线程调用）
	 */
	public interface DownloadListener {
		void setProgressBar(int rate);

		void downloaderSuccess();

		void downloaderFailed();
	}
}
