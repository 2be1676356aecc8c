/*
 * Receives the outcome of a withdraw request, closes any progress dialog, and shows the message
 * text carried in the message.
 */
package com.velteto.ui.mypage.withdraw;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ToastUtils;

class ResultMessageHandler extends Handler
{
    final WithDrawList activity;

    ResultMessageHandler(WithDrawList activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(activity.progressDialog!=null)
        {
            activity.progressDialog.dismiss();
        }

        // obj is cast to String, so a sender must put the message text there.
        String word = (String) message.obj;

        // arg1 of 1 means success: the text is toasted and the screen closes. A value of 2, or any
        // other value, shows the text in an alert dialog and keeps the screen open.
        switch(message.arg1)
        {
            case 1:
                ToastUtils.showToast(activity.context, word);
                activity.finish();
                break;
            case 2:
            default:
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setListener(activity);
                confirmDialog.show();
                confirmDialog.setContent(activity.getString(R.string.lbl_alert), word,
                        activity.getString(R.string.lbl_ok),
                        activity.getString(R.string.lbl_cancel), true, false, 9, 0);
                break;
        }
    }
}
