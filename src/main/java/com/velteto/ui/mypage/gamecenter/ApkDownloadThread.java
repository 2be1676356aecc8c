/*
 * Downloads an APK from a URL on its own thread, then opens the system installer for it, and keeps
 * a notification updated with the progress. The constructor picks the save folder and posts the
 * first notification. run() then posts a start toast, starts a one-second ProgressTimerTask and
 * streams the file to disk. The timer task and DownloadHandler read this object's progress, timer,
 * notification and context fields, so those fields are shared by the download thread, the timer
 * thread and the handler's thread. Success ends in installApk(); an HTTP or I/O error ends in
 * downloadFailed().
 */
package com.velteto.ui.mypage.gamecenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.velteto.R;
import com.velteto.util.Md5Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 多线程下载apk，用notification显示进度
 */
public class ApkDownloadThread extends Thread {
	/**
	 * Fires ProgressTimerTask every second until the task cancels it at 100 or downloadFailed()
	 * does; a cancelled Timer cannot be scheduled again.
	 */
	Timer timer = new Timer();
	/**
	 * Each timer tick flips this to alternate between a two-dot and a three-dot suffix.
	 */
	boolean dotsToggle = true;

	/**
	 * Created in a field initializer, so it posts to the looper of the thread that constructs this
	 * object, not to the download thread.
	 */
	Handler handler = new Handler();

	int notifyId = 0;

	private String url;

	/** 保存apk的文件名 */
	private String fileName = "";
	/** 保存apk文件的totalDir */
	public static String tmpDir = "data/tmps/";
	/** 保存路径 */
	private String savePath; // 保存文件夹地址
	private File saveDir = null; // 保存文件夹对象实例

	/**
	 * Percentage from 0 to 100, written by run() and read by the timer task and DownloadHandler;
	 * it stays 0 while the content length is unknown, until the download ends.
	 */
	int progress;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	Context context;
	/**
	 * Bound the same way as handler, so notification updates and toasts run on the constructing
	 * thread.
	 */
	Handler uiHandler = new DownloadHandler(this);

	final Runnable toastRunnable = new StartToastRunnable(this);

	public ApkDownloadThread(Context context, String url, int notifyId) {
		this.url = url;
		this.notifyId = notifyId;

		this.progress = 0;
		this.context = context;
		// 根据是否有SD卡来判断下载内容存放地址
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// Used when external storage is mounted; the relative tmpDir is resolved under the
			// storage root.
			saveDir = new File(android.os.Environment.getExternalStorageDirectory(), tmpDir);
		} else {
			saveDir = this.context.getFilesDir();
		}

		// Hashing the URL gives each URL a fixed file name, which lets run() find an earlier
		// complete download of the same URL.
		fileName = Md5Helper.md5(url) + ".apk";

		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.tickerText = this.context.getText(R.string.start_download);

		Intent it = new Intent();
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		pendingIntent = PendingIntent.getActivity(this.context, 0, it, PendingIntent.FLAG_IMMUTABLE);

		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification.setLatestEventInfo(this.context,
				this.context.getText(R.string.download_notify_title),
				this.context.getString(R.string.download_notify_text), pendingIntent);
		// Every later update and the final cancel use this same id.
		notificationManager.notify(Integer.valueOf(this.notifyId), notification);
	}

	// 下载完成时
	private void finishDownload() {
		// 安装应用
		installApk();
	}

	// 安装应用
	private void installApk() {
		// savePath is assigned only inside run(), so this must run after that assignment.
		File apkfile = new File(savePath + File.separator + fileName);

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	// 下载失败时: 停止计时器, 隐藏notification, 提示用户
	private void downloadFailed() {
		timer.cancel();
		uiHandler.sendEmptyMessage(2);
	}

	/**
	 * 线程开始
	 */
	@Override
	public void run() {
		handler.post(toastRunnable);

		timer.schedule(new ProgressTimerTask(this), 0, 1000);

		// 下载文件
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(this.url);
		HttpEntity httpEntity = null;
		InputStream in = null;
		FileOutputStream fos = null;

		try {
			HttpResponse response = client.execute(httpGet);
			httpEntity = response.getEntity();
			long length = httpEntity.getContentLength();
			// 检查文件是否存在,如果存在不重新下载
			File apkfile = new File(saveDir.getPath(), fileName);
			// 判断文件目录是否存在
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			savePath = this.saveDir.getPath();

			// 判断文件是否存在
			if (!apkfile.exists()) {
				apkfile.createNewFile();
			}

			File checkfile = new File(savePath + File.separator + fileName);
			if (!checkfile.exists()) {
				// 判断文件目录是否存在
				new File(this.context.getFilesDir().getPath()).mkdirs();
			}

			// Skips the transfer when the server reports a length and the local file already holds
			// at least that many bytes, e.g. a length of 2048000 with a 2048000-byte file; a
			// length of -1 (unknown) always downloads.
			if (length >= 0 && length <= apkfile.length()) {
				// 如果文件已下载完成
				finishDownload();
				return;
			} else { // 文件没下载完，则重新下载

				in = httpEntity.getContent();
				fos = null;

				if (in != null) {
					// Writes from the start rather than appending, so a partial file from an
					// earlier run is replaced.
					fos = new FileOutputStream(checkfile);
					byte[] buffer = new byte[1024];
					int read;
					int count = 0;
					while ((read = in.read(buffer)) != -1) {
						fos.write(buffer, 0, read);
						count += read;
						if (length > 0) {
							// Float math avoids int overflow of count times 100; e.g. 512000 of
							// 2048000 bytes gives 25.
							this.progress = (int) (100.0F * count / length);
						}
					}
					in.close();
				}

				fos.flush();
				fos.close();

				// Reaching 100 makes the timer task cancel itself and show the finished toast.
				this.progress = 100;

				// 下载完成
				finishDownload();
			}

		} catch (ClientProtocolException e) {
			downloadFailed();
		} catch (IOException e) {
			downloadFailed();
		} finally {
			// These closes cover the exception paths; on success the streams were already closed
			// above.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
