/*
 * Timer task that waits until a non-empty app secret key is stored in the "vsinitparams"
 * preferences. It then builds request parameters, starts FetchAdsTask on a new thread and cancels
 * its own timer, so the fetch happens once.
 */
package com.vk.adplatform;

import java.util.Timer;
import java.util.TimerTask;

class InitPollTask extends TimerTask {

    private final Timer timer;

    final  AdSdk sdk;

    InitPollTask(AdSdk sdk, Timer timer)
    {
        this.sdk=sdk;
        this.timer=timer;
    }
    @Override
    public void run() {
        PreferenceStore preferenceStore = new PreferenceStore(sdk.appContext, "vsinitparams");
        String secretkey = preferenceStore.getStringOrEmpty("app_secretkey");
        if (secretkey.length() > 0) {
            String postStr = RequestBuilder.buildRequestJson(sdk.appContext, 2);
            FetchAdsTask task=new FetchAdsTask(this,postStr);
            new Thread(task).start();
            timer.cancel();
        }
    }
}
