/*
 * Reports an app activation to the offer server, but only when the activity's isActionAllowed
 * check returns false for the package. On a success reply it stores activeCount + 1 in the
 * "vsactive" preferences. The request body starts from RequestBuilder.buildRequestJson, adds
 * app_id, active_count and track_id, and is sent URL-encoded as the json form field. A null reply,
 * a JSON error or a network exception is dropped silently, so the stored count moves only after a
 * confirmed success.
 */
package com.vk.adplatform;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ActivationReportTask implements Runnable {
	final VsWallOffersListDetailActivity activity;
	private final int activeCount;
	private final Context context;
	private final String packageName;
	private final String trackId;

	ActivationReportTask(VsWallOffersListDetailActivity activity, Context context, String packageName, int activeCount, String trackId) {
		this.activity = activity;
		this.context = context;
		this.packageName = packageName;
		this.activeCount = activeCount;
		this.trackId = trackId;
	}

	public void run() {
		boolean isActionAllow = false;
		try {
			// A true result ends the task here without sending any request.
			isActionAllow = activity.isActionAllowed(context, packageName);
			// 上报激活
			if (!isActionAllow) {
				String paramsStr = RequestBuilder.buildRequestJson(activity, 0);
				JSONObject jObject = new JSONObject(paramsStr);
				jObject.put("app_id", activity.appId);
				jObject.put("active_count", activeCount);
				jObject.put("track_id", trackId);
				// 构建params
				String params = "json=" + URLEncoder.encode(jObject.toString()) + "&a=" + 1.0f;
				HttpPoster client = new HttpPoster();
				String url = "http://offers.example/api/client/wall_status_activied.do";
				String res = client.post(url, params);
				if (res != null) {
					try {
						JSONObject jRes = new JSONObject(res);
						String status = jRes.getString("status");
						if (status.equalsIgnoreCase("success")) {
							// If data lacks return_point or point, these lookups throw, the JSON
							// catch takes over and the count is not stored.
							JSONObject jPoints = new JSONObject(jRes.getString("data"));
							String returnPoint = jPoints.getString("return_point");
							int pointsCount = jPoints.getInt("point");
							// 统计成功上报后本地激活次数+1
							PreferenceStore store = new PreferenceStore(activity.context, "vsactive");
							// Example: app id 42 with activeCount 2 writes 3 under the key
							// "42actcount".
							store.putInt(String.valueOf(activity.appId) + "actcount", activeCount + 1);
						}
					} catch (JSONException e) {

					}
				}
			}
		} catch (Exception e) {

		}
	}
}
