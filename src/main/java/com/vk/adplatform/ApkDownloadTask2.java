/*
 * Downloads an offer's APK on its own thread and then opens the system installer. The file goes to
 * /vs on external storage when it is mounted, and to the app's private files otherwise. While
 * run() copies bytes it updates the progress field, which a ProgressTimerTask reads every second
 * and forwards as messages to DownloadHandler. The "vsAppStats" store keyed by fileName holds the
 * state: 1 while downloading and 2 once downloaded, with start and finish timestamps beside it. On
 * success onDownloadFinished reports to the server and launches the installer; an HTTP or IO error
 * goes to downloadFailed.
 */
package com.vk.adplatform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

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

class ApkDownloadTask2 extends Thread {

	String fileName;
	/**
	 * Percent done, from 0 to 100. The download thread writes it and the timer thread reads it;
	 * exactly 100 counts as finished.
	 */
	int progress;
	/**
	 * Drives ProgressTimerTask; it is cancelled when progress reaches 100 or when the download
	 * fails.
	 */
	Timer timer = new Timer();
	private String url;
	String appId;

	/**
	 * Flipped on every timer tick so the progress text alternates between two and three trailing
	 * dots.
	 */
	boolean dotsToggle = true;
	/**
	 * Built during construction, so it is bound to the looper of the constructing thread, not the
	 * download thread.
	 */
	Handler handler = new DownloadHandler(this);
	String trackId = null;
	private String appTag = null;
	private int offerId = 0;
	final VsWallOffersListDetailActivity activity;

	public ApkDownloadTask2(VsWallOffersListDetailActivity activity, String url, int id, String fileName, String appTag,
			int offerId, String trackId) {
		this.activity = activity;
		this.url = url;
		// Kept as text for the report and the store keys; DownloadHandler parses it back to an int
		// to use as the notification id.
		this.appId = String.valueOf(id);
		this.progress = 0;
		this.fileName = fileName;
		this.appTag = appTag;
		this.offerId = offerId;
		this.trackId = trackId;
		try {
			// MODE_APPEND (world-readable/writeable modes throw on API 24+)
			activity.openFileOutput(this.fileName + ".apk",
					Context.MODE_APPEND).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the download thread after the file is fully written. It stamps the finish time, sets
	 * state 2 and reports, opens the installer, then writes 1 under "in"+appTag in "vsads".
	 */
	private void onDownloadFinished() {
		PreferenceStore statsStore = new PreferenceStore(
				this.activity.context, "vsAppStats");
		statsStore.putLong(
				new StringBuilder(String.valueOf(this.fileName)).append("dFinishTime")
						.toString(),
				Long.valueOf(System.currentTimeMillis()));
		reportDownloaded();
		openApk();
		new PreferenceStore(this.activity.context, "vsads").putInt("in"
				+ this.appTag, 1);
		// The branch below runs only when the activity's isPackageInstalled returns true for
		// appTag.
		boolean needsCheck = this.activity.isPackageInstalled(this.appTag);
		this.activity.timer = new Timer();
		if (needsCheck) {
			PreferenceStore installStore = new PreferenceStore(
					this.activity.context, "vsinsan");
			// Reads "<appId>anins" from "vsinsan". When no value is stored, the activity's
			// startDownload is called again with the same offer, app, file and track ids.
			String installState = installStore.getString(new StringBuilder(
					String.valueOf(this.appId)).append("anins").toString());
			// Without mounted external storage, the copy under the activity's storagePath is
			// deleted here, after the installer intent has already been sent.
			if (!Environment.getExternalStorageState().equals("mounted")) {
				File apkFile = new File(
						new StringBuilder(
								String.valueOf(this.activity.storagePath))
								.append(File.separator).append(this.fileName)
								.append(".apk").toString());
				apkFile.delete();
			}

			if (installState == null) {
				this.activity.startDownload(this.offerId,
						this.appId, this.fileName,
						this.trackId);
			} else if (installState.equalsIgnoreCase("1")) {
			}
			if (this.activity.timer != null)
				this.activity.timer.cancel();
		}
	}

	/**
	 * Both branches send the same ACTION_VIEW intent with the package-archive MIME type; only the
	 * file location differs.
	 */
	private void openApk() {

		if (Environment.getExternalStorageState().equals("mounted")) {
			Intent installIntent = new Intent("android.intent.action.VIEW");
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri apkUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/vs/"
					+ this.fileName + ".apk"));
			String mimeType = "application/vnd.android.package-archive";
			installIntent.setDataAndType(apkUri, mimeType);
			this.activity.context.startActivity(installIntent);

		} else {
			Uri apkUri = null;
			apkUri = Uri
					.fromFile(new File(new StringBuilder(
							String.valueOf(this.activity.storagePath))
							.append(File.separator).append(this.fileName)
							.append(".apk").toString()));
			Intent installIntent = new Intent();
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setAction("android.intent.action.VIEW");
			String mimeType = "application/vnd.android.package-archive";
			installIntent.setDataAndType(apkUri, mimeType);
			this.activity.context.startActivity(installIntent);
		}
	}

	/**
	 * Sets state 2 before the server report. The report runs on its own thread, so the download
	 * thread goes straight on to the installer.
	 */
	private void reportDownloaded() {
		PreferenceStore statsStore = new PreferenceStore(
				this.activity.context, "vsAppStats");
		String key = this.fileName;
		Integer state = Integer.valueOf(2);
		statsStore.putInt(key, state.intValue());

		Thread reportThread = new Thread(new ReportDownloadedTask(this));
		reportThread.start();
	}

	@Override
	public void run() {
		// The progress runnable is posted and the timer started (no delay, then every 1000 ms)
		// before the request, so 0% shows while connecting.
		this.activity.handler
				.post(this.activity.progressRunnable);
		this.timer.schedule(new ProgressTimerTask(this),
				0L, 1000L);
		PreferenceStore statsStore = new PreferenceStore(
				this.activity.context, "vsAppStats");
		String key = this.fileName;
		Integer state = Integer.valueOf(1);
		statsStore.putInt(key, state.intValue());
		String startKey = new StringBuilder(String.valueOf(this.fileName)).append("dStart")
				.toString();
		statsStore.putLong(startKey,
				Long.valueOf(System.currentTimeMillis()));
		// From here to the final close, any ClientProtocolException or IOException ends in
		// downloadFailed.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(this.url);
		try {
			HttpResponse response = httpClient
					.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// When this is zero or negative the loop skips the percentage, and progress jumps from
			// 0 to 100 at the end.
			long contentLength = entity.getContentLength();
			InputStream content = entity.getContent();
			try {
				// Opening in MODE_APPEND and closing at once creates <fileName>.apk in the private
				// files directory if it is absent, without truncating an existing one.
				this.activity.openFileOutput(this.fileName + ".apk",
						Context.MODE_APPEND).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream outputStream = null;
			if (content != null) {
				File apkFile = null;
				if (Environment.getExternalStorageState().equals("mounted")) {
					apkFile = new File(Environment
							.getExternalStorageDirectory(), "/vs/"
							+ this.fileName + ".apk");
				} else {
					apkFile = new File(
							this.activity.context.getFilesDir().getPath(),
							new StringBuilder(String.valueOf(File.separator))
									.append(this.fileName).append(".apk")
									.toString());
				}

				// Creates the parent folder before the stream opens, because FileOutputStream
				// fails when the directory is missing.
				if (!apkFile.exists()) {
					File apkDir = null;
					if (Environment.getExternalStorageState()
							.equals("mounted")) {
						apkDir = new File(
								Environment.getExternalStorageDirectory(),
								"/vs");
					} else {
						apkDir = new File(
								this.activity.context.getFilesDir().getPath(),
								File.separator);
					}
					apkDir.mkdirs();
				}

				try {
					this.activity.openFileOutput(this.fileName
							+ ".apk", Context.MODE_APPEND).close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Opened without append, so any earlier partial file is overwritten from the
				// start.
				FileOutputStream fileStream = new FileOutputStream(
						apkFile);
				byte[] buffer = new byte[1024];
				int total = 0;
				try {
					while (true) {
						int length = content.read(buffer);
						if (length == -1) {
							outputStream = fileStream;
							break;
						}
						fileStream.write(buffer, 0, length);
						total += length;
						if (contentLength <= 0)
							continue;
						// Example: 512,000 of 1,024,000 bytes gives 100 × 512000 / 1024000 = 50.
						this.progress = (int) ((100.0F * total) / contentLength);
						long remainder = total % contentLength;
						if (this.progress < 0)
							continue;
					}
				} finally {
					// At a normal end of stream, outputStream holds the stream and it is flushed
					// and closed below. It is null here only when the loop left through an
					// exception.
					if (outputStream == null)
						fileStream.close();
				}
			}

			outputStream.flush();
			outputStream.close();
			// Set to exactly 100 so the next timer tick cancels the timer and sends the completion
			// message.
			this.progress = 100;
			onDownloadFinished();
		} catch (ClientProtocolException e) {
			downloadFailed();
		} catch (IOException e) {
			downloadFailed();
		}
	}

	/** Stops the progress notices, ends the "downloading" state so the next tap starts again, and tells the user. */
	private void downloadFailed() {
		this.timer.cancel();
		// Only the start time is reset; the state under fileName keeps the value 1 set in run.
		new PreferenceStore(this.activity.context, "vsAppStats").putLong(this.fileName + "dStart", Long.valueOf(0L));
		// DownloadHandler case 2 cancels the notification for appId and shows a failure toast.
		this.handler.sendEmptyMessage(2);
	}
}
