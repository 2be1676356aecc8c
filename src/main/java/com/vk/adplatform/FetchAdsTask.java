/*
 * Fetches the ad app list in the background and prepares images for the next apps to show. It
 * posts the URL-encoded device parameters. On a "success" status it marks the SDK active, stores
 * the raw array in the "vspptuarray" preferences, and picks the next eligible app starting from
 * the index saved in "vsppshow". The first icon is downloaded right away on this thread, the next
 * two are fetched by timers after 1 and 2 seconds, and the close-button image after 3 seconds,
 * with its file name saved in "vsclose". Any other status marks the SDK inactive.
 */
package com.vk.adplatform;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchAdsTask implements Runnable{

    final InitPollTask poller;

    private final String deviceParams;

    FetchAdsTask(InitPollTask tip,String postStr)
    {
        this.poller=tip;
        deviceParams=postStr;
    }

    @Override
    public void run() {
        try {
            // The body has the form json=<encoded parameters>&a=1.0; the one-argument encode uses
            // the platform default charset.
            String postContent = "json=" + URLEncoder.encode(deviceParams)
                    + "&a=1.0";
            HttpPoster poster = new HttpPoster();
            String res = poster.post(
                    "http://adserver.example/client/interpp_get.do",
                    postContent);
            // A null response ends the task without changing sdk.active.
            if (res != null) {
                JSONObject JsonBack = new JSONObject(res);
                String status = JsonBack.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    poller.sdk.active=true;
                    // The data field is read as a string and parsed into an array.
                    JSONArray arr = new JSONArray(JsonBack.getString("data"));

                    // The whole list is saved as text under "vspreviousarr".
                    new PreferenceStore(AdSdk.appContext, "vspptuarray")
                            .putString("vspreviousarr", arr.toString());

                    // The search starts at the stored index, so that app is considered first.
                    int previous = new PreferenceStore(AdSdk.appContext,
                            "vsppshow").getInt("vsprevious");

                    int nextIndex = AdHelper.findNextAppIndex(AdSdk.appContext, arr, previous);
                    // Folds an index past the end back by one array length.
                    if (nextIndex >= arr.length()) {
                        nextIndex -= arr.length();
                    }
                    if (-1 != nextIndex) {
                        JSONObject nexAppJsonObj = (JSONObject) arr.get(nextIndex);
                        String iconUrl = nexAppJsonObj.getString("app_pic_url");
                        // The first icon is fetched synchronously on this worker thread before the
                        // later apps are looked up.
                        AdHelper.downloadAndCacheBitmap(AdSdk.appContext, iconUrl);
                    }

                    // preload next 2 apps
                    nextIndex = AdHelper.findNextAppIndex(AdSdk.appContext, arr, nextIndex + 1);
                    // Each search starts one past the previous result, and a -1 result restarts
                    // the scan at 0. With length 6, previous 1 and only apps 2, 4 and 5 eligible,
                    // the picks are 2, 4 and 5. If only app 3 is eligible, all three picks are 3.
                    int nextNextIndex = AdHelper.findNextAppIndex(AdSdk.appContext, arr, nextIndex + 1);

                    if (-1 != nextIndex) {
                        JSONObject nexAppJsonObj = (JSONObject) arr.get(nextIndex);
                        String iconUrl = nexAppJsonObj.getString("app_pic_url");

                        // Each Timer runs on its own thread, which staggers the downloads at 1 s,
                        // 2 s and 3 s.
                        Timer timer1 = new Timer();
                        TimerTask task1 = new PreloadNextTask(this,iconUrl);
                        timer1.schedule(task1, 1000);
                    }

                    if (-1 != nextNextIndex) {
                        JSONObject appJsonObj = (JSONObject) arr.get(nextNextIndex);
                        String iconUrl = appJsonObj.getString("app_pic_url");

                        Timer timer2 = new Timer();
                        TimerTask task2 = new PreloadNextNextTask(this,iconUrl);
                        timer2.schedule(task2, 2000);
                    }

                    // getString throws when app_close_button is missing, ending the task in the
                    // catch below; the preloads already scheduled still run.
                    String closeUrl = JsonBack.getString("app_close_button");
                    if (closeUrl != null) {
                        // The last path segment is stored as the close-button file name, the same
                        // name downloadAndCacheBitmap uses for the cached file.
                        String[] closeUrlArray = closeUrl.toString().split("/");
                        if (closeUrlArray != null && closeUrlArray.length != 0) {
                            new PreferenceStore(AdSdk.appContext, "vsclose")
                                    .putString("vsclosename", closeUrlArray[closeUrlArray.length - 1]);

                            Timer timer3 = new Timer();
                            TimerTask task3 = new CloseButtonTask(this,closeUrl);
                            timer3.schedule(task3, 3000);
                        }
                    }
                } else {
                    // Any status other than "success" (compared ignoring case) marks the SDK
                    // inactive.
                    poller.sdk.active = false;
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here; other runtime exceptions leave run and end this
            // thread.
            e.printStackTrace();
        }
    }
}
