/*
 * Fetches the offer wall on a background thread and hands the outcome to the activity's handler.
 * The request is the base JSON plus the is_point_wall value from the "vsinitparams" preferences,
 * which reads as 0 if never stored. It is posted as a URL-encoded json form field. A non-null
 * reply goes out as message 1 with the body as obj; a null reply or any exception goes out as
 * message 2.
 */
package com.vk.adplatform;

import android.os.Message;

import java.net.URLEncoder;

import org.json.JSONObject;

class OffersLoadTask implements Runnable {
	final VsWallOffersListActivity activity;

	OffersLoadTask(VsWallOffersListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			int offers = 0;
			JSONObject object = new JSONObject(RequestBuilder.buildRequestJson(activity, offers));
			PreferenceStore store = new PreferenceStore(activity, "vsinitparams");
			object.put("is_point_wall", store.getInt("is_point_wall"));
			String params = "json=" + URLEncoder.encode(object.toString()) + "&a=" + 1.0f;
			HttpPoster client = new HttpPoster();
			String url = "http://offers.example/api/client/wallboard.do";
			String response = client.post(url, params);
			Message msg = activity.handler.obtainMessage();
			if (response != null) {
				msg.what = 1;
				msg.obj = response;
			} else {
				msg.what = 2;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
	}
}
