package net.youmi.android.appoffers;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadListenerManager {

	private List a = new ArrayList (20);
	
	private static AppDownloadListenerManager b = null;
	
	AppDownloadListenerManager() {
		
	}
	
	public static synchronized AppDownloadListenerManager getInstance() {
		if (b == null)
			b = new AppDownloadListenerManager();

		return b;
	}
	
	// notifies every listener that a download has started
	void a(AppObject appObject) {
		try {
			if (this.a != null && appObject != null && this.a.size() > 0) {
				for (int i = 0; i < this.a.size(); i++) {
					try {
						((AppDownloadListener)this.a.get(i)).onAppDownloadStart(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener of download progress
	void a(AppObject appObject, int percent, long downloadedSize) {
		try {
			if (this.a != null && appObject != null && this.a.size() > 0) {
				for (int i = 0; i < this.a.size(); i++) {
					try {
						((AppDownloadListener)this.a.get(i)).onAppDownloadProgressUpdate(appObject, percent, downloadedSize);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener that a download succeeded
	void b(AppObject appObject) {
		try {
			if (this.a != null && appObject != null && this.a.size() > 0) {
				for (int i = 0; i < this.a.size(); i++) {
					try {
						((AppDownloadListener)this.a.get(i)).onAppDownloadSuccess(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener that a download failed
	void c(AppObject appObject) {
		try {
			if (this.a != null && appObject != null && this.a.size() > 0) {
				for (int i = 0; i < this.a.size(); i++) {
					try {
						((AppDownloadListener)this.a.get(i)).onAppDwonloadFailed(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	public void registerListener(AppDownloadListener listener) {
		try {
			if (listener != null) {
				if (this.a == null) {
					this.a = new ArrayList ();
				}
				
				this.a.add(listener);
			}
		}
		catch (Throwable t) {
			
		}
	}
	

	public void removeListener(AppDownloadListener listener) {
		try {
			if (this.a != null) {
				this.a.remove(listener);
			}
		}
		catch (Throwable t) {}
		
	}
}
