/*
 * Fetches point data for activity.userId and posts a PointInfoUiUpdater to the UI thread whether
 * or not the request succeeds.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.util.HttpUtil;

class PointInfoLoader implements Runnable
{
    final WithDrawList activity;
    String result;

    PointInfoLoader(WithDrawList activity)
    {
        this.activity = activity;
        this.result = "";
    }

    @Override
    public void run()
    {
        String urlStr = "http://service.example/mobile/app/get_point_xml.php?&userid="+ activity.userId;
        // A failure keeps the previous result, and an empty one means a network error to the
        // updater.
        try
        {
            this.result =  HttpUtil.get(urlStr).trim();
        }
        catch(Exception error)
        {
            error.printStackTrace();
        }

        activity.runOnUiThread(new PointInfoUiUpdater(this));
    }
}
