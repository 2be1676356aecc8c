/*
 * Timer task scheduled 1 second after the list fetch; it downloads and caches the next app's icon.
 */
package com.vk.adplatform;

import java.util.TimerTask;

class PreloadNextTask extends TimerTask {

    private final String imageUrl;

    final FetchAdsTask fetchTask;

    PreloadNextTask(FetchAdsTask fetTask,String iconUrl)
    {
        this.fetchTask=fetTask;
        this.imageUrl=iconUrl;
    }
    @Override
    public void run() {
        AdHelper.downloadAndCacheBitmap(AdSdk.appContext, imageUrl);
    }
}
