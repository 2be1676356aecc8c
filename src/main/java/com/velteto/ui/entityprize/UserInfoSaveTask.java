/*
 * Sends the edited contact details for activity.userId to the server and reports through
 * activity.handler. It sends message 2 when the reply is "1", message 3 for any other reply, and
 * message 1 when the request throws.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class UserInfoSaveTask implements Runnable {

    final UserInfoActivity activity;

    UserInfoSaveTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each field is trimmed before encoding, so leading and trailing spaces never reach the
        // server.
        String editName = StringHelper.encodeUtf8(activity.nameText.getText()
                .toString().trim()); // 名称
        String editPhone = StringHelper.encodeUtf8(activity.phoneText.getText()
                .toString().trim()); // 电话
        String editPostcode = StringHelper.encodeUtf8(activity.postcodeText
                .getText().toString().trim()); // 邮编
        String editAddress = StringHelper.encodeUtf8(activity.addressText
                .getText().toString().trim()); // 地址
        // The form body follows the fixed order userid, name, address, postcode, phone, for
        // example userid=7&name=...&address=...&postcode=...&phone=...; the user id is not
        // encoded.
        String data = "userid=" + activity.userId + "&name=" + editName
                + "&address=" + editAddress + "&postcode=" + editPostcode
                + "&phone=" + editPhone;
        try {
            String result = HttpUtil.post(
                    "http://api.example/mobile/prize/update_user_contact_info.php", data);
            // Trimming lets a reply of "1" followed by a newline still count as success.
            if (result.trim().equals("1")) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }

    }
}
