package com.velteto.ui.entityprize;

import com.velteto.R;
import com.velteto.util.HttpUtil;
import com.velteto.util.ToastUtils;

/**
 * Runs off the UI thread and fetches the contact info for activity.userId.
 */
class UserInfoLoadTask implements Runnable {
    final UserInfoActivity activity;

    UserInfoLoadTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String xml = HttpUtil.get("http://api.example/mobile/prize/get_user_contact_info.php?userid="
                    + activity.userId);
            UserInfoParser parser = new UserInfoParser();
            parser.parseXml(xml);
            // The result is stored before message 0 is sent, so the handler reads the new value.
            // Any failure is logged and shown to the user as a short notice; no handler message is sent.
            activity.userInfoHandler = parser.getContactInfo();
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(activity, activity.getString(R.string.loading_fail_text));
                }
            });
        }
    }
}
