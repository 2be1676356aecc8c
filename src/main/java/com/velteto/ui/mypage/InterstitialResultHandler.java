/*
 * Handles result codes for VcenterInterstitialActivity; each known code shows a toast and then
 * finishes the activity.
 */
package com.velteto.ui.mypage;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.ToastUtils;

class InterstitialResultHandler extends Handler {

    final VcenterInterstitialActivity activity;

    InterstitialResultHandler(VcenterInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String message;
        switch (msg.what) {
        case 0:
            // Code 0 carries no text, so a fixed string resource is shown.
            ToastUtils.showToast(activity, activity.getResources().getString(2131165224));
            activity.finish();
            break;

        case 1:
            // Codes 1 and 2 expect obj to be a String; any other code is ignored and leaves the
            // activity open.
            message = (String) msg.obj;
            ToastUtils.showToast(activity, message);
            activity.finish();
            break;

        case 2:
            message = (String) msg.obj;
            ToastUtils.showToast(activity, message);
            activity.finish();
            break;

        }
    }
}
