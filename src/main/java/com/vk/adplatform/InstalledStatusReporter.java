/*
 * Posts one install report for an offer on its own thread. The body is the base request JSON for
 * the offer type plus app_id and track_id, form-encoded into a json field. The reply is ignored
 * and any exception is only printed, so nothing is retried.
 */
package com.vk.adplatform;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Reports an installed offer to the server.
 */
class InstalledStatusReporter implements Runnable { final VsService service; private final int type; private final Context context; private final String appIdText;private final String trackId;
      InstalledStatusReporter(VsService service, Context context,int type, String appIdText, final String trackid) { this.service = service; this.context = context; this.type = type; this.appIdText = appIdText; this.trackId = trackid;}
      public void run() {
		try{
			JSONObject postData = new JSONObject(RequestBuilder.buildRequestJson(context, type));
			postData.put("app_id", appIdText);
			postData.put("track_id", trackId);

			// Same body format as the activation reports.
			String data = "json=" + URLEncoder.encode(postData.toString()) + "&a=1.0";
			String url = "http://adwall.example/client/wall_status_installed.do";
			HttpPoster httpPoster = new HttpPoster();
			httpPoster.post(url, data);

		}catch(Exception e){
			e.printStackTrace();
		}
      }
}
