/*
 * Posts one activation report for an offer on its own thread, taking the app and track ids from
 * the ActivityCheckTask that created it. It posts only while the package's stored "in" flag is 1.
 * A success reply raises the stored activation count, and the service's shared timer is then
 * cancelled so the periodic check stops. Every exception is swallowed.
 */
package com.vk.adplatform;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ActivatedReportRunnable implements Runnable { final ActivityCheckTask task; private final Context context; private final String packageName;
      private final int type;private final int activeCount;
      ActivatedReportRunnable(ActivityCheckTask task, Context context, String name, int fromType, final int activtCount) { this.task = task; this.context = context; this.packageName = name; this.type = fromType; this.activeCount = activtCount;}
		public void run() {
			try{
				// isNotPendingInstall returns false only when the "in" flag under "vsads" is 1, so
				// only packages flagged with 1 are reported.
				if (!task.service.isNotPendingInstall(context, packageName)){	//"in"+패키지명 값이 1인 경우에만 
					//레포팅 해준다
					JSONObject postData = new JSONObject(RequestBuilder.buildRequestJson(context, type));
					postData.put("app_id", task.appId);
					postData.put("active_count", activeCount);
					postData.put("track_id", task.trackId);
					// The JSON body travels form-encoded in a single json field, followed by a
					// fixed a parameter.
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
								// The next report for this app then sends activeCount+1, read back
								// by ActivityCheckTask under the same key.
								prefs.putInt(task.appId+"actcount", activeCount+1);
							}
						}catch(JSONException je){
						}
					}
					if (task.service.timer != null){
						task.service.timer.cancel();
					}
				}
			}catch(Exception e){
			}
		}
}
