/*
 * Fetches the point balance on a background thread and hands the reply to
 * PointsManager.applyPointsResponse.
 */
package com.vk.adplatform;

import java.net.URLEncoder;

class GetPointsTask implements Runnable {

	final PointsManager manager;

	GetPointsTask(PointsManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		String requestJson = RequestBuilder.buildRequestJson(PointsManager.appContext, 0);
		// The form body is the URL-encoded request JSON plus a fixed a=1.0 field.
		String params = "json=" + URLEncoder.encode(requestJson)
		+ "&" + "a" + "=" + "1.0";
		HttpPoster poster = new HttpPoster();
		String url = "http://adwall.example/adwall" + "/client"
				+ "/get_points.do";
		String response = poster.post(url, params);
		boolean handled;
		if (response != null) {
			handled = this.manager.applyPointsResponse(response);
		} else {
			handled = false;
		}
		// Runs when nothing came back or the status was neither success nor error. A JSON parse
		// error never reaches here, because applyPointsResponse then returns true.
		if (!handled)
			if (PointsManager.listener != null)
				PointsManager.listener.getUpdatePointsFailed("Failed to get points from server");
	}
}
