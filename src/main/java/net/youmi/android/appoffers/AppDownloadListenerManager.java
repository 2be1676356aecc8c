/*
 * Process-wide registry of download listeners, created lazily by a synchronized getInstance. The
 * package-level notify methods pass one event to each registered listener in registration order.
 * They do nothing for a null AppObject or an empty list, and an exception from one listener is
 * caught so the rest still receive the event. Registration and removal are public and not
 * synchronized.
 */
package net.youmi.android.appoffers;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadListenerManager {

	/**
	 * A raw list with initial capacity 20. Duplicate registrations are allowed, so a listener
	 * added twice is notified twice.
	 */
	private List listeners = new ArrayList (20);
	
	private static AppDownloadListenerManager instance = null;
	
	AppDownloadListenerManager() {
		
	}
	
	public static synchronized AppDownloadListenerManager getInstance() {
		if (instance == null)
			instance = new AppDownloadListenerManager();

		return instance;
	}
	
	// notifies every listener that a download has started
	void notifyDownloadStart(AppObject appObject) {
		try {
			if (this.listeners != null && appObject != null && this.listeners.size() > 0) {
				for (int i = 0; i < this.listeners.size(); i++) {
					try {
						((AppDownloadListener)this.listeners.get(i)).onAppDownloadStart(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener of download progress
	void notifyDownloadProgress(AppObject appObject, int percent, long downloadedSize) {
		try {
			if (this.listeners != null && appObject != null && this.listeners.size() > 0) {
				for (int i = 0; i < this.listeners.size(); i++) {
					try {
						((AppDownloadListener)this.listeners.get(i)).onAppDownloadProgressUpdate(appObject, percent, downloadedSize);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener that a download succeeded
	void notifyDownloadSuccess(AppObject appObject) {
		try {
			if (this.listeners != null && appObject != null && this.listeners.size() > 0) {
				for (int i = 0; i < this.listeners.size(); i++) {
					try {
						((AppDownloadListener)this.listeners.get(i)).onAppDownloadSuccess(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	// notifies every listener that a download failed
	void notifyDownloadFailed(AppObject appObject) {
		try {
			if (this.listeners != null && appObject != null && this.listeners.size() > 0) {
				for (int i = 0; i < this.listeners.size(); i++) {
					try {
						((AppDownloadListener)this.listeners.get(i)).onAppDwonloadFailed(appObject);
					}
					catch (Throwable e) {}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	/**
	 * Null listeners are ignored, and the list is recreated if it is ever null.
	 */
	public void registerListener(AppDownloadListener listener) {
		try {
			if (listener != null) {
				if (this.listeners == null) {
					this.listeners = new ArrayList ();
				}
				
				this.listeners.add(listener);
			}
		}
		catch (Throwable t) {
			
		}
	}
	

	/**
	 * Removes only the first occurrence matched by equals, so a listener registered twice must be
	 * removed twice.
	 */
	public void removeListener(AppDownloadListener listener) {
		try {
			if (this.listeners != null) {
				this.listeners.remove(listener);
			}
		}
		catch (Throwable t) {}
		
	}
}
