/*
 * Fetches the user's registration points, stores the two pipe-separated reply parts as title and
 * description, and sends message 0. Any failure, including a reply with no pipe, sends 5 and
 * finishes the activity.
 */
package com.velteto.ui.setup;

import com.velteto.util.HttpUtil;

final class RegPointsFetchTask implements Runnable {
	final ShakeActivity activity;

	RegPointsFetchTask(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			String url = "http://service.example/mobile/service/get_reg_points.php?userid=" + activity.userId;
			String result = HttpUtil.get(url);

			String[] results = result.split("[|]");
			activity.titleText = results[0];
			activity.descText = results[1];

			activity.listener.sendEmptyMessage(0);
		} catch (Exception ex) {
			activity.listener.sendEmptyMessage(5);
			activity.finish();
			ex.printStackTrace();
		}
	}
}
