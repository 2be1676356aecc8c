/*
 * Applies one downloaded feedback page to the list on the UI thread, where FeedBackLoadTask posts
 * it after the request returns. A refresh replaces the adapter's items and a load-more appends to
 * them. The activity's paging state is advanced for the next request.
 */
package com.velteto.ui.feedback;

import android.os.Message;

/**
 * Executing to handle result of FeedbackLoadTask.
 */
class FeedBackLoadResultTask implements Runnable {
	
	// Task
	final FeedBackLoadTask loadTask;
	
	FeedBackLoadResultTask(FeedBackLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// If the parser left its items null, size() throws here, and the catch posts message 0,
		// which shows the no-network toast. An empty page leaves totalCount, minSort and pageNum
		// unchanged.
		try {
			loadTask.activity.feedbacks = loadTask.loader.getFeedbacks();
			if (loadTask.activity.feedbacks.size() != 0) {
				if (loadTask.activity.refreshing) {
					loadTask.activity.adapter.clearComments();
				}
				loadTask.activity.adapter.addComments(loadTask.activity.feedbacks);
				// pageNum counts pages received. With a total of 45, after three pages 3*20 >= 45,
				// so loadMoreFeedbacks stops asking.
				loadTask.activity.totalCount = ((FeedBackComment) loadTask.activity.feedbacks
						.get(0)).getTotal();
				loadTask.activity.minSort = ((FeedBackComment) loadTask.activity.feedbacks
						.get(0)).getSort();
				loadTask.activity.pageNum = loadTask.activity.pageNum + 1;
			}
		} catch (Exception ex) {
			Message message = loadTask.activity.handler.obtainMessage();
			message.what = 0;
			loadTask.activity.handler.sendMessage(message);
		}
		// Both success and failure reach this point, so the refresh or load-more indicator is
		// stopped and loading is cleared, letting the next request through.
		if (loadTask.activity.refreshing) {
			loadTask.activity.listView.onRefreshComplete();
		} else {
			loadTask.activity.listView.onLoadComplete();
		}
		loadTask.activity.adapter.notifyDataSetChanged();
		loadTask.activity.loading = false;
	}
}
