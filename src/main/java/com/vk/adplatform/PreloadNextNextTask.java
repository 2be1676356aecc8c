/*
 * Timer task scheduled 2 seconds after the list fetch; it downloads and caches the icon of the app
 * after next.
 */
package com.vk.adplatform;

import java.util.TimerTask;

class PreloadNextNextTask extends TimerTask {

    private final String imageUrl;

    final FetchAdsTask fetchTask;

    PreloadNextNextTask(FetchAdsTask fetTask,String iconUrl)
    {
        this.fetchTask=fetTask;
        this.imageUrl=iconUrl;
    }
    @Override
    public void run() {
        AdHelper.downloadAndCacheBitmap(AdSdk.appContext, imageUrl);
    }
}
