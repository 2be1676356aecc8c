/*
 * Tells the server that an offer's APK finished downloading, adding the app and track ids to the
 * standard request JSON.
 */
package com.vk.adplatform;

import java.net.URLEncoder;

import org.json.JSONObject;

class ReportDownloadedTask implements Runnable {

	final ApkDownloadTask2 task;

	ReportDownloadedTask(ApkDownloadTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			JSONObject requestJson = new JSONObject(RequestBuilder.buildRequestJson(
					this.task.activity, 0));
			requestJson.put("app_id", this.task.appId);
			requestJson.put("track_id", this.task.trackId);
			String params = "json="
					+ URLEncoder.encode(requestJson.toString()) + "&"
					+ "a" + "=" + "1.0";
			HttpPoster poster = new HttpPoster();
			String url = "http://adwall.example/adwall" + "/client"
					+ "/wall_status_downloaded.do";
			// The reply is ignored and any exception is dropped, so a failed report never affects
			// the install flow.
			poster.post(url, params);

		} catch (Exception e) {
		}

	}
}
