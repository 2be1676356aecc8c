/*
 * Downloads one APK over HTTP into the app's private files as install.apk, shows percent done in a
 * horizontal progress dialog, then asks AppList to install it. execute(url) runs onPreExecute to
 * build the dialog and downloadFile on a worker thread. onProgressUpdate runs for each chunk, and
 * the task ends in onPostExecute or, after a cancel, in onCancelled. The result field carries the
 * outcome from the worker to the UI thread: 0 untouched, 1 finished, -1 exception.
 */
package com.velteto.ui.applist;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.velteto.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {
	
	ProgressDialog progressDialog;
	final AppList activity;
	int result = 0;

	ApkDownloadTask(AppList activity) {
		this.activity = activity;
	}

    /**
     * Only urls[0] is read; the file name must stay "install.apk" because installDownloadedApk
     * rebuilds the same path under getFilesDir.
     */
    protected String downloadFile(String... urls) {
			InputStream input = null;
			@SuppressWarnings("all")
			FileOutputStream output = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(urls[0]);
				connection = (HttpURLConnection)url.openConnection();
				int fileLength = connection.getContentLength();
				// the content length is -1 when the server does not send it
				byte[] data = new byte[fileLength > 0 ? fileLength : 8192];
				input = connection.getInputStream();
				output = activity.openFileOutput("install.apk", Context.MODE_PRIVATE);
				long total = 0;
				int count;
				while (true) {
					count = input.read(data);
					total = total + count;
					// Long arithmetic keeps total * 100 from overflowing; for example 2,500,000 of
					// 5,000,000 bytes publishes 50. Nothing is published when the length is
					// unknown.
					if (fileLength > 0) publishProgress(new Integer[]{(int)(total * 100 / fileLength)});
					// read returns -1 at end of stream, and cancel(true) from the dialog button
					// makes isCancelled true, so either one stops the loop.
					if (count <= 0 || isCancelled()) break;
					output.write(data, 0, count);
				}
				input.close();
				output.close();
				connection.disconnect();
				// After a cancel AsyncTask calls onCancelled instead of onPostExecute, so this 1
				// does not lead to an install.
				result = 1;
			} catch (Exception e) {
				result = -1;
			} finally {
				// Repeats the cleanup so an exception midway still releases the streams and
				// connection; errors from closing are ignored.
				try {
					if (input != null) input.close();
				} catch (Exception e) {
				}
				try {
					if (output != null) output.close();
				} catch (Exception e) {
				}
				if (connection != null) connection.disconnect();
			}
        return null;
    }
	
	/**
	 * Runs on the UI thread; the install starts only when downloadFile ran through without an
	 * exception.
	 */
	protected void onDownloadFinished(String result) {
		try {
			progressDialog.dismiss();
			if (this.result == 1) activity.installDownloadedApk();
		} catch (Exception e) {	
		}
	}
	
	protected void updateProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}
	
	@Override
	protected Object doInBackground(Object... parameters) {
		// The cast holds because AppList passes a String[] to execute, which arrives here as the
		// varargs array itself.
		return downloadFile((String[])parameters);
	}
	
	@Override
	protected void onCancelled() {
		try {
			progressDialog.dismiss();
		} catch (Exception exception) {
		}
	}
	@Override
	protected void onPostExecute(Object result) {
		onDownloadFinished((String)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(activity.getResources().getString(R.string.please_wait_download_s));
		progressDialog.setIndeterminate(false);
		// Back and outside touches do not close the dialog, so its button, through
		// CancelDownloadListener, is the only way to stop the download.
		progressDialog.setCancelable(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setSecondaryProgress(0);
		progressDialog.setButton(activity.getResources().getString(R.string.cancel), new CancelDownloadListener(this));
		progressDialog.show();
	}
	
	@Override
	protected void onProgressUpdate(Object... progress) {
		// publishProgress is given an Integer[], so that array arrives here unchanged and the cast
		// holds.
		updateProgress((Integer[])progress);
	}
}
