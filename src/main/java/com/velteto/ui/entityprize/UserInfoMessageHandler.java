/*
 * Applies the outcome of the contact-info load and save tasks to UserInfoActivity. Message 0
 * copies the loaded ContactInfo into the four text fields. Messages 1, 2 and 3 each show a
 * ConfirmDialog, and the save task picks which: 1 when the request throws, 2 when the server
 * answers "1", and 3 for any other answer.
 */
package com.velteto.ui.entityprize;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class UserInfoMessageHandler extends Handler {

    final UserInfoActivity activity;

    UserInfoMessageHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // The parser can leave the contact info null, and the fields are then left untouched.
            if (activity.userInfoHandler == null) {
                break;
            }
            activity.nameText.setText(activity.userInfoHandler.getName()); // 设置姓名
            activity.phoneText.setText(activity.userInfoHandler.getPhone()); // 设置电话
            activity.postcodeText.setText(activity.userInfoHandler.getPostcode()); // 设置邮编
            activity.addressText.setText(activity.userInfoHandler.getAddress()); // 设置地址
            activity.nameText.requestFocus(); // 设置焦点
            break;
        // Message 1 means the save request threw.
        case 1:
            ConfirmDialog dialog2 = new ConfirmDialog(activity);
            dialog2.setListener(activity);
            dialog2.show();
            dialog2.setContent(activity.getString(R.string.diagTitle),
                    activity.getString(R.string.userinfo_messag3), activity
                            .getString(R.string.confirm_yes), activity
                            .getString(R.string.confirm_no), true, false, 9, 0);
            break;
        case 2:
            ConfirmDialog dialog3 = new ConfirmDialog(activity);
            dialog3.setListener(activity);
            dialog3.show();
            dialog3.setContent(activity.getString(R.string.diagTitle),
                    activity.getString(R.string.userinfo_messag1), activity
                            .getString(R.string.confirm_yes), activity
                            .getString(R.string.confirm_no), true, false, 9, 0);
            // When the screen was opened with backState "EntityPrizeIndent", a successful save
            // also closes it right after the dialog is shown.
            if (activity.backState != null
                    && activity.backState.equals("EntityPrizeIndent")) {
                activity.finish();
            }
            break;
        // Message 3 means the server replied with something other than "1".
        case 3:
            ConfirmDialog dialog4 = new ConfirmDialog(activity);
            dialog4.setListener(activity);
            dialog4.show();
            dialog4.setContent(activity.getString(R.string.diagTitle),
                    activity.getString(R.string.userinfo_messag2), activity
                            .getString(R.string.confirm_yes), activity
                            .getString(R.string.confirm_no), true, false, 9, 0);
            break;
        }
    }
}
