/*
 * Requests an ad-banner point award for the stored user and reports the outcome to the activity's
 * handler as a message. run signs four values (Base64 user id, device id, timestamp, generated id)
 * with an MD5 of their sorted concatenation and posts them as a form body. It then splits the
 * reply on '|': the first token sets what (1 for "1", 2 for "0", 0 otherwise) and the second
 * becomes obj. An empty or short reply, or any exception, sends what 0.
 */
package com.velteto.ui.mypage;

import android.os.Message;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

class AdBannerPointTask implements Runnable {

    final VcenterInterstitialActivity activity;

    AdBannerPointTask(VcenterInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {

            PreferenceStore prefs = new PreferenceStore(activity);
            // Flag 0 is Base64.DEFAULT, which ends the output with a line break; a null user id
            // throws here and lands in the catch, sending what 0.
            String encodeUserId = Base64.encodeToString(
                    (prefs.getUserId()).getBytes(), 0);
            String imei = CommonUtils.getDeviceId(activity);
            String a = CommonUtils.getCurrentTimestamp();
            String b = CommonUtils.generateUniqueId();
            List<String> slist = new ArrayList<String>();

            slist.add(encodeUserId);
            slist.add(imei);
            slist.add(a);
            slist.add(b);

            // the signature is computed over the sorted, concatenated parameters
            Collections.sort(slist);

            // Sorting is by value, not by parameter name, so values "b" and "a" are joined as
            // "ab"; each part is trimmed, which drops the Base64 line break from the signed text
            // while the body still carries it.
            String sign = "";
            for (int i = 0; i < slist.size(); i++) {
                sign += slist.get(i).trim();
            }

            String signature = Md5Helper.md5(sign.trim());

            String body = "userid=" + encodeUserId + "&imei=" + imei + "&a="
                    + a + "&b=" + b + "&sign=" + signature;

            String result = HttpUtil.post(
                    "http://api.example/mobile/points/get_adbann_point.php",
                    body);

            if (result != null && result.length() != 0) {

                String retval = CommonUtils.removeWhitespace(result);

                // [|] is a character class, so the pipe is literal: a reply of "1|done" gives
                // token[0] "1" and obj "done".
                String[] token = retval.split("[|]");
                if (token.length < 2) {
                    activity.handler
                            .sendEmptyMessage(0);
                    return;
                }

                Message msg = activity.handler.obtainMessage();
                msg.obj = token[1];
                if (token[0].trim().equals("1")) {
                    msg.what = 1;
                } else if (token[0].trim().equals("0")) {
                    msg.what = 2;
                } else {
                    msg.what = 0;
                }

                activity.handler.sendMessage(msg);

            } else {

                activity.handler
                        .sendEmptyMessage(0);
            }

        } catch (Exception e) {
        	Message msg = activity.handler.obtainMessage();
        	msg.what = 0;
        	activity.handler.sendMessage(msg);

        }

    }

}
