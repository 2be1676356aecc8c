/*
 * On the UI thread, turns the fetched point text into the shown balance. An empty result gives a
 * network error. Otherwise the charge point value is parsed, stored as maxAmount for the withdraw
 * tip and drawn across the twelve level icons; only then is point info marked loaded.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.R;
import com.velteto.ui.mypage.DigitImageDisplay;
import com.velteto.ui.mypage.PointInfoParser;
import com.velteto.util.ToastUtils;

class PointInfoUiUpdater implements Runnable
{
    final PointInfoLoader loader;

    PointInfoUiUpdater(PointInfoLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void run()
    {
        if (loader.result.length() == 0)
        {
            ToastUtils.showToast(loader.activity.context, loader.activity.getResources().getString(R.string.error_network));
        }
        else
        {
            PointInfoParser pointParser = new PointInfoParser(loader.result);

            DigitImageDisplay display = new DigitImageDisplay(loader.activity.context, loader.activity.levelIcon0, loader.activity.levelIcon1, loader.activity.levelIcon2, loader.activity.levelIcon3, loader.activity.levelIcon4, loader.activity.levelIcon5, loader.activity.levelIcon6, loader.activity.levelIcon7, loader.activity.levelIcon8, loader.activity.levelIcon9, loader.activity.levelIcon10, loader.activity.levelIcon11);
            loader.activity.maxAmount = pointParser.chargePoint;
            display.showAmount(pointParser.chargePoint);

            // Unlike the other two flags, this one is set only on success, so the tip cannot
            // appear until a point fetch returns text.
            loader.activity.pointInfoLoaded = true;
            loader.activity.showWithdrawTip();
        }
    }
}
