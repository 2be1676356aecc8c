/*
 * Posts one activation report for an offer on its own thread, using ids passed in directly by
 * VsService. It posts only while the package's "in" flag under "vsads" is 1. A "success" reply
 * raises the stored activation count for appId, and the service's shared timer is then cancelled
 * so no periodic check keeps reporting. Network, JSON and other exceptions are swallowed, so a
 * failed report leaves the stored count unchanged.
 */
package com.vk.adplatform;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an activation of an offer to the server.
 */
class ActivatedStatusReporter implements Runnable { final VsService service; private final int type; private final Context context; private final String packageName;private final String trackId;
      private final int appId;private final int activeCount;
      ActivatedStatusReporter(VsService service, Context context, String packageName, int type, 
    		  final int appId,  final int activtCount, String trackId) { this.service = service; this.context = context; this.packageName = packageName; this.type = type; this.appId = appId;this.activeCount = activtCount; this.trackId = trackId;}
		public void run() {
			try{
				if (!service.isNotPendingInstall(context, packageName)){	//"in"+패키지명 값이 1인 경우에만 
					//레포팅 해준다
					JSONObject postData = new JSONObject(RequestBuilder.buildRequestJson(context, type));
					// appId is sent as text, the same form the timer path sends.
					postData.put("app_id", appId+"");
					postData.put("active_count", activeCount);
					postData.put("track_id", trackId);
					String data = "json=" + URLEncoder.encode(postData.toString()) + "&a=1.0";
					String url = "http://adwall.example/client/wall_status_activied.do";
					HttpPoster httpPoster = new HttpPoster();
					String result = httpPoster.post(url, data);

					if (result != null) {
						try {
							JSONObject json = new JSONObject(result);
							String msg = json.getString("status");
							if (msg.equalsIgnoreCase("success")) {
								JSONObject dataj = new JSONObject(json.getString("data"));
								String returnPoint = dataj.getString("return_point");
								int userPoint = dataj.getInt("point");
								
								PreferenceStore prefs = new PreferenceStore(context, "vsactive");
								// Keyed as appId+"actcount" under "vsactive", the key from which
								// the next activation count is read.
								prefs.putInt(appId+"actcount", activeCount+1);
							} else if (msg.equalsIgnoreCase("error")) {
							}
						}catch(JSONException je){
						}
					}
					if (service.timer != null){
						service.timer.cancel();
					}
				}
			}catch(Exception e){
			}
		}
}
