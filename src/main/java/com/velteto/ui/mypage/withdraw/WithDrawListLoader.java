/*
 * Reads the saved user id, downloads and parses that user's withdrawal history with
 * WithDrawListParser, and posts a WithDrawListUiUpdater to the UI thread, which reads the parser
 * back from request.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.adpoints.PreferenceStore;

class WithDrawListLoader implements Runnable
{
    WithDrawListParser request;
    final WithDrawList activity;

    WithDrawListLoader (WithDrawList activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String userId = new PreferenceStore(activity.context).getUserId();
        String urlStr = "http://service.example/mobile/app/get_withdrawlist.php?userid=" + userId;
        this.request = new WithDrawListParser(urlStr);
        this.request.parse();

        activity.runOnUiThread(new WithDrawListUiUpdater(this));
    }
}
