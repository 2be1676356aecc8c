/*
 * Downloads a package into Main's apkFile on a background thread while a horizontal,
 * non-cancelable ProgressDialog shows percent progress, with a Cancel button wired to
 * ProgressCancelListener. doInBackground streams the URL, onProgressUpdate moves the bar, and
 * onPostExecute dismisses the dialog and asks Main to install only when resultCode is 3.
 * resultCode starts at 2, becomes 3 once the read loop ends and -1 on any exception. After cancel,
 * AsyncTask calls onCancelled instead of onPostExecute, so the dialog is dismissed and no install
 * follows.
 */
package com.velteto.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.velteto.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {

	ApkDownloadTask(Main main) {
		this.main = main;
		resultCode = 2;
	}

	/**
	 * Only the first URL is used, and null is always returned, so the outcome reaches
	 * onDownloadFinished through resultCode instead.
	 */
	protected String downloadFile(String... aStringUrl) {
		HttpURLConnection cn = null;
		InputStream inptStream = null;
		FileOutputStream fOut = null;
		try {

			cn = (HttpURLConnection) (new URL(aStringUrl[0]))
					.openConnection();
			long total = 0L;
			int fileLength = cn.getContentLength();
			byte data[] = new byte[1024 * 4];
			inptStream = cn.getInputStream();
			if (!main.downloadFolder.exists())
				main.downloadFolder.mkdirs();
			if (!main.apkFile.exists())
				main.apkFile.createNewFile();
			// Append is false, so an earlier file at the same path is overwritten from the start.
			fOut = new FileOutputStream(
					main.apkFile, false);
			do {
				int count = inptStream.read(data);
				if (count <= 0)
					break;
				if (isCancelled())
					break;
				fOut.write(data, 0, count);
				total += count;
				// Percent of the reported length, e.g. 2048 of 8192 bytes gives 100*2048/8192 =
				// 25; the long arithmetic keeps 100*total from overflowing int on large files.
				publishProgress(new Integer[] { (int) (100L * total / fileLength) });
			} while (true);

			inptStream.close();
			fOut.close();
			cn.disconnect();
			resultCode = 3;
		} catch (Exception e) {
			resultCode = -1;
		} finally {
			// Closes again on the exception path; close failures are swallowed so the remaining
			// resources are still released.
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
		return null;
	}

	protected void onDownloadFinished(String aString) {
		try {
			progressDialog.dismiss();
			switch (resultCode) {
			case 3: // 下载成功
				main.installDownloadedApk();
				break;
			}
		} catch (Exception exception) {

		}

	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return downloadFile((String[]) arg0);
	}

	@Override
	protected void onCancelled() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPostExecute(Object obj) {
		onDownloadFinished((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(main);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(main.getResources().getString(
				R.string.txt_misc_update_package));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setSecondaryProgress(0);
		progressDialog.setButton(main.getResources().getString(
				R.string.btnCancel), new ProgressCancelListener(this));

		progressDialog.show();
	}

	protected void updateProgress(Integer... params) {
		progressDialog.setProgress(params[0]);
	}

	@Override
	protected void onProgressUpdate(Object[] progress) {
		updateProgress((Integer[]) progress);
	}

	final Main main;
	ProgressDialog progressDialog;
	int resultCode;
}
