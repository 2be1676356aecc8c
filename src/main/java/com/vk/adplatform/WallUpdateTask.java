/*
 * Background request for an app update notice. It posts the encoded request parameters, and on a
 * "success" status reads the update details from the data object and passes them to the
 * EventReporter. A null response, any other status or any missing field produces no callback, and
 * JSON errors are only printed.
 */
package com.vk.adplatform;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class WallUpdateTask implements Runnable {

    private final Context context;


    private final EventReporter callback;

    final AdSdk sdk;
    WallUpdateTask(AdSdk sdk,Context context, EventReporter callback)
    {
    this.sdk=sdk;
    this.context=context;
    this.callback=callback;


    }

    @Override
    public void run() {
        // buildRequestJson is called with 0 here, while InitPollTask passes 2.
        String postStr = RequestBuilder.buildRequestJson(context, 0);
        String postContent = "json=" + URLEncoder.encode(postStr) + "&a=1.0";

        HttpPoster poster = new HttpPoster();
        String res = poster.post("http://adserver.example/client/wall_update.do", postContent);

        String app_vesion, app_title, app_dwn_url, app_packagename,app_desc;
        long app_tip_interval;
        int app_update_type;
        if (res != null) {
            JSONObject JsonBack;
            try {
                JsonBack = new JSONObject(res);
                String status = JsonBack.getString("status");
                // Unlike FetchAdsTask, this status match is case-sensitive.
                if ("success".equals(status)) {
                    JSONObject data = new JSONObject(JsonBack.getString("data"));
                    // Every field uses a throwing getter, so one missing key skips the callback
                    // entirely.
                    int app_id = data.getInt("app_id");
                    app_dwn_url = data.getString("app_dwn_url");
                    app_packagename = data.getString("app_packagename");
                    app_title = data.getString("app_name");
                    app_vesion = data.getString("app_vesion");
                    app_desc = data.getString("app_desc");
                    app_tip_interval = data.getLong("app_tip_interval");
                    app_update_type = data.getInt("app_update_type");
                    // The callback runs on this background thread, not the UI thread.
                    if(callback != null){
                        callback.onEvent(app_dwn_url, app_title,app_packagename, app_vesion, app_desc,
                                app_tip_interval,app_update_type);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
