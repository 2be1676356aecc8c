/*
 * Timer task that downloads and caches the close-button image from its URL, using the shared AdSdk
 * application context.
 */
package com.vk.adplatform;

import java.util.TimerTask;

class CloseButtonTask extends TimerTask {

    private final String closeButtonUrl;

    final FetchAdsTask fetchTask;

    CloseButtonTask(FetchAdsTask fetTask,String url)
    {
        this.fetchTask=fetTask;
        this.closeButtonUrl=url;
    }
    @Override
    public void run() {
        AdHelper.downloadAndCacheBitmap(AdSdk.appContext, closeButtonUrl);
    }
}
