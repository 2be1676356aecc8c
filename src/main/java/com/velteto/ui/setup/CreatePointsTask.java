/*
 * Asks the server to create points for the activity's user and stores the two pipe-separated reply
 * parts as image URL and text. It then sends message 2, or message 6 on any failure.
 */
package com.velteto.ui.setup;

import com.velteto.util.HttpUtil;

final class CreatePointsTask implements Runnable {
	final ShakeActivity activity;

	CreatePointsTask(ShakeActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			String url = "http://service.example/mobile/service/create_reg_points.php?userid=" + activity.userId + "&type=1";
			String result = HttpUtil.get(url);

			// [|] matches a literal pipe. A reply without one throws at results[1] and ends as
			// message 6.
			String[] results = result.split("[|]");
			activity.imageUrl = results[0];
			activity.adText = results[1];

			activity.listener.sendEmptyMessage(2);
		} catch (Exception ex) {
			activity.listener.sendEmptyMessage(6);
			ex.printStackTrace();
		}
	}
}
