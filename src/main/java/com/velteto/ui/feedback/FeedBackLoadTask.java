/*
 * Builds the signed query for one page of feedback and downloads it through FeedBackLoader. It
 * then hands the loader to FeedBackLoadResultTask on the UI thread, which reads the parsed items
 * from it. Page number and min sort come from the activity. Page size is fixed at 20, matching the
 * 20 that loadMoreFeedbacks uses.
 */
package com.velteto.ui.feedback;

import com.velteto.util.Md5Helper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Load feedbacks from remote.
 */
class FeedBackLoadTask implements Runnable {

	// Activity
	final FeedBackActivity activity;
	// Loader
	FeedBackLoader loader;

	FeedBackLoadTask(FeedBackActivity activity) {
		this.activity = activity;
		loader = null;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			ArrayList auth = new ArrayList();
			auth.add(activity.userIdEncoded);
			auth.add((new StringBuilder()).append(activity.pageNum).toString());
			auth.add("20");
			auth.add((new StringBuilder()).append(activity.minSort).toString());
			// The four values are sorted as strings, so "20" falls after "0" and "1" but before
			// "3". They are then joined after trimming each one and MD5-hashed into the sign
			// parameter.
			Collections.sort(auth);
			String temp = "";
			for (int i = 0; i < auth.size(); i++) {
				temp = (new StringBuilder()).append(temp).append(
						((String) auth.get(i)).trim()).toString();
			}
			String sign = Md5Helper.md5(temp.trim());
			String ids = (new StringBuilder()).append("userid=").append(
					activity.userIdEncoded).append("&pagenum=").append(
					activity.pageNum).append("&pagesize=20&min_sort=").append(
					activity.minSort).append("&sign=").append(sign).toString();
			loader = new FeedBackLoader(ids);
			loader.load();
			activity.runOnUiThread(new FeedBackLoadResultTask(this));
		} catch (Exception ex) {
			activity.loading = false;
			if (activity.refreshing) {
				activity.listView.onRefreshComplete();
			} else {
				activity.listView.onLoadComplete();
			}
		}
	}
}
