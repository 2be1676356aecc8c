/*
 * On the UI thread, marks member info as loaded and lets the tip check run. It then shows a
 * network error for an empty result, or the parsed name in valueView.
 */
package com.velteto.ui.mypage.withdraw;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class MemberInfoUiUpdater implements Runnable
{
    final MemberInfoLoader loader;

    MemberInfoUiUpdater(MemberInfoLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void run()
    {
        // The flag is set before the result is checked, so a failed fetch still counts toward the
        // tip's gate.
        loader.activity.memberInfoLoaded = true;

        loader.activity.showWithdrawTip();

        if (loader.result.length() == 0)
        {
            ToastUtils.showToast(loader.activity.context, loader.activity.getResources().getString(R.string.error_network));
        }
        else
        {
            MemberInfoParser memberInfoParser = new MemberInfoParser(loader.result);
            loader.activity.valueView.setText(memberInfoParser.name);
        }
    }
}
