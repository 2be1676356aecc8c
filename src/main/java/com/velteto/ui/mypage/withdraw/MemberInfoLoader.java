/*
 * Fetches member info for the user id, encrypted with AesUtil, and posts a MemberInfoUiUpdater to
 * the UI thread whether or not the request succeeds.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.util.AesUtil;
import com.velteto.util.HttpUtil;

class MemberInfoLoader implements Runnable
{
    final WithDrawList activity;
    String result;

    MemberInfoLoader(WithDrawList activity)
    {
        this.activity = activity;
        this.result = "";
    }

    @Override
    public void run()
    {
        String urlStr = "http://service.example/mobile/app/get_memberinfo2.php?userid="+AesUtil.encrypt(activity.userId);
        // A failure keeps result as it was, which is empty on a first run, and the updater reads
        // that as a network error.
        try
        {
            result =  HttpUtil.get(urlStr).trim();
        }
        catch(Exception error)
        {
            error.printStackTrace();
        }

        activity.runOnUiThread(new MemberInfoUiUpdater(this));
    }
}
