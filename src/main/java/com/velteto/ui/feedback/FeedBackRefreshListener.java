/*
 * Pull-to-refresh callback for the feedback list. It restarts loading from the first page.
 */
package com.velteto.ui.feedback;

import com.velteto.util.ActionCallback;

/**
 * Pull refresh callback.
 */
class FeedBackRefreshListener implements ActionCallback {
	
	// FeedBackActivity
	final FeedBackActivity activity;
	
	FeedBackRefreshListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * @see com.velteto.util.ActionCallback#onFailed()
	 */
	@Override
	public void onFailed() {
		// loadFeedbacks ignores this while a load is already in progress.
		activity.loadFeedbacks();
	}
}
