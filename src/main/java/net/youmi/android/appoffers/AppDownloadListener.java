/*
 * Callbacks for one app download's start, percentage progress with the size downloaded so far,
 * success and failure.
 */
package net.youmi.android.appoffers;

public interface AppDownloadListener {

	public void onAppDownloadStart(AppObject appObject);
	
	public void onAppDownloadProgressUpdate(AppObject appObject, int downloadPercent, long downloadedSize);
	
	public void onAppDownloadSuccess(AppObject appObject);
	
	public void onAppDwonloadFailed(AppObject appObject);
	
	
	
}
