/*
 * Runnable with an empty run, which AppListDownloader posts to the UI thread after its request.
 */
package com.velteto.ui.applist;

class NoOpRunnable implements Runnable {
				
	final AppListDownloader downloader;
				
	NoOpRunnable(AppListDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
	}
}
