/*
 * Downloads the update package for InstallPackage into app-private storage as "install.apk", under
 * a non-cancelable horizontal ProgressDialog whose Cancel button calls DownloadCancelListener.
 * downloadApk returns the file name when the stream ends and null when an exception is thrown.
 * onPostExecute hands that to onDownloadFinished, which installs on a name and shows a
 * network-failure toast on null. A cancelled task gets onCancelled instead, which only dismisses
 * the dialog.
 */
package com.velteto.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.velteto.R;
import com.velteto.util.ToastUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadApkTask extends AsyncTask {

	DownloadApkTask(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	protected String downloadApk(String... aStringUrl) {
		HttpURLConnection cn = null;
		InputStream inptStream = null;
		FileOutputStream fOut = null;
		try {

			long total = 0L;
			cn = (HttpURLConnection) new URL(aStringUrl[0])
					.openConnection();
			int fileLength = cn.getContentLength();
			// 固定大小的缓冲区，服务器未返回长度时也能下载
			byte data[] = new byte[4096];
			inptStream = cn.getInputStream();
			// MODE_PRIVATE writes into the app's own files directory and replaces any earlier
			// install.apk.
			fOut = installPackage.openFileOutput(
					"install.apk", Context.MODE_PRIVATE);
			while (true) {
				int count = inptStream.read(data);
				// End of stream and cancellation leave by the same path, so a cancelled download
				// still returns the name; the chunk just read is not written.
				if (count <= 0 || isCancelled()) {
					inptStream.close();
					fOut.close();
					cn.disconnect();
					return "install.apk";
				}
				total += count;
				// Progress is published only for a positive reported length, e.g. 1000 of 4000
				// bytes gives 25; otherwise the bar stays at 0.
				if (fileLength > 0)
					publishProgress(new Integer[] { (int) (100L * total / fileLength) });
				fOut.write(data, 0, count);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (inptStream != null)
					inptStream.close();
			} catch (Exception e) {
			}
			try {
				if (fOut != null)
					fOut.close();
			} catch (Exception e) {
			}
			if (cn != null)
				cn.disconnect();
		}
		// Reached only after an exception, since every normal exit returns inside the loop.
		return null;
	}

	protected void onDownloadFinished(String aString) {
		try {
			this.progressDialog.dismiss();
			if (aString == null) { // the download failed: no install, the update button offers it again
				ToastUtils.showToast(installPackage, installPackage.getString(R.string.network_failure));
				installPackage.updateVisibility();
				return;
			}
			this.installPackage.installApk();
		} catch (Exception e) {

		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadApk((String[]) params);
	}

	@Override
	protected void onCancelled() {
		try {
			this.progressDialog.dismiss();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPostExecute(Object object) {
		onDownloadFinished((String) object);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = new ProgressDialog(this.installPackage);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.progressDialog.setMessage(this.installPackage.getResources()
				.getString(R.string.txt_misc_update));
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setProgress(0);

		this.progressDialog.setMax(100);
		this.progressDialog.setSecondaryProgress(0);
		this.progressDialog.setButton(this.installPackage.getResources()
				.getString(R.string.btnCancel), new DownloadCancelListener(
				this));

		this.progressDialog.show();
	}

	protected void updateProgress(Integer... params) {
		this.progressDialog.setProgress(params[0]);
	}

	@Override
	protected void onProgressUpdate(Object[] progress) {
		updateProgress((Integer[]) progress);
	}

	final InstallPackage installPackage;
	ProgressDialog progressDialog;
}
