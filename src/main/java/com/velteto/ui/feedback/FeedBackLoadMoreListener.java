package com.velteto.ui.feedback;

import com.velteto.util.TaskCallback;

/**
 * Callback interface for loading more feedbacks.
 */
class FeedBackLoadMoreListener implements TaskCallback {

	// FeedBackActivity
	final FeedBackActivity activity;

	FeedBackLoadMoreListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see com.velteto.util.TaskCallback#onFinished()
	 */
	@Override
	public void onFinished() {
		activity.loadMoreFeedbacks();
	}
}
