/*
 * Posts a points exchange for Home's user and earned points and reports the result to Home's
 * handler. The user id, the points value and the fixed code "015" are each Base64-encoded into a
 * form body. The reply is split on commas: the first token picks the message code and the second
 * becomes obj. An empty or short reply, or any exception, sends code 4.
 */
package com.velteto.ui.mypage;

import android.os.Message;
import android.util.Base64;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;

class ExchangePointTask implements Runnable {

    final Home home;

    ExchangePointTask(Home home) {
        this.home = home;
    }

    @Override
    public void run() {

        try {
            // pointsEarned is turned into its decimal text before encoding, so 150 is sent as the
            // Base64 of "150".
            String pointExchange = Base64.encodeToString((new StringBuilder(

                    String.valueOf(home.pointsEarned))).toString().getBytes(

                    ), 0);
            String imgCode = Base64.encodeToString("015".getBytes(), 0);
            String ub64 = Base64.encodeToString(home.userId.getBytes(), 0);
            String body = "userid=" + ub64 + "&point=" + pointExchange
                    + "&code=" + imgCode;
            String result = HttpUtil.post(
                    "http://api.example/mobile/points/get_point_exchange_new.php",
                    body);
            if (result != null && result.length() != 0) {
                String retval = CommonUtils.removeWhitespace(result);
                String[] token = retval.split(",");
                if (token.length < 2) {
                    home.handler.sendEmptyMessage(4);
                    return;
                }

                Message msg = home.handler.obtainMessage();
                msg.obj = token[1];
                // 3 = exchange succeeded, 4 = exchange failed
                if (token[0].trim().equals("1")) {
                    msg.what = 3;
                } else if (token[0].trim().equals("0")) {
                    msg.what = 4;
                } else {
                    // Any status other than "1", not only "0", is reported with code 4.
                    msg.what = 4;
                }

                home.handler.sendMessage(msg);

            } else {

                home.handler.sendEmptyMessage(4);
            }

        } catch (Exception e) {

            e.printStackTrace();
            home.handler.sendEmptyMessage(4);
        }

    }

}
