/*
 * Sends a click report for the activity's offer to the offer server. It posts the base request
 * JSON, with app_id and track_id added, as a URL-encoded json form field. The reply is ignored and
 * any exception is swallowed, so a failed report leaves no trace.
 */
package com.vk.adplatform;

import java.net.URLEncoder;

import org.json.JSONObject;

class ClickReportTask implements Runnable {
	final VsWallOffersListDetailActivity activity;

	ClickReportTask(VsWallOffersListDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String paramsStr = RequestBuilder.buildRequestJson(activity, 0);
		try {
			JSONObject jObject = new JSONObject(paramsStr);
			jObject.put("app_id", activity.appId);
			jObject.put("track_id", activity.trackId);
			// 构建params
			String params = "json=" + URLEncoder.encode(jObject.toString()) + "&a=" + 1.0f;
			HttpPoster client = new HttpPoster();
			String url = "http://offers.example/api/client/wall_status_clicked.do";
			client.post(url, params);
		} catch (Exception e) {

		}
	}
}
