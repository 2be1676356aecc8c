/*
 * Sends a spend request for manager.pointsToSpend and passes the reply to applySpendResponse,
 * which reports through the shared listener.
 */
package com.vk.adplatform;

import java.net.URLEncoder;

import org.json.JSONObject;

class SpendPointsTask implements Runnable {

	final PointsManager manager;

	SpendPointsTask(PointsManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Any exception, including one thrown inside a listener callback, is caught and dropped
		// without notifying anyone.
		try {
			JSONObject requestJson = new JSONObject(RequestBuilder.buildRequestJson(
					PointsManager.appContext, 0));
			// The amount is sent as a string, e.g. "30", not as a JSON number.
			requestJson.put("point", this.manager.pointsToSpend);
			String encodedParams = "json="
					+ URLEncoder.encode(requestJson.toString()) + "&" + "a"
					+ "=" + "1.0";
			HttpPoster poster = new HttpPoster();
			String url = "http://adwall.example/adwall" + "/client"
					+ "/spend_point.do";
			String response = poster.post(url, encodedParams);
			boolean handled = false;
			if (response != null)
				handled = this.manager.applySpendResponse(response);
			// onError fires when no reply came or when the status was not recognised.
			if ((!handled) && (PointsManager.listener != null))
				PointsManager.listener.onError("Failed to spent points from server");

		} catch (Exception e) {
		}
	}
}
