/*
 * Posts the activity's comment text for a feedback item from a worker thread and reports back
 * through the activity's handler. The raw response is sent as message 1 and any exception as
 * message 3. The sign covers only the user id and feedback id, sorted as strings, and not the
 * message text.
 */
package com.velteto.ui.feedback;

import android.os.Message;

import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

class SubmitCommentTask implements Runnable {
    final FeedBackCommentActivity activity;

    SubmitCommentTask(FeedBackCommentActivity feedBackCommentActivity) {
        this.activity = feedBackCommentActivity;
    }

    @Override
    public void run() {
        try {
            ArrayList allKeys = new ArrayList();
            String keyValue = "";
            allKeys.add(this.activity.userIdEncoded);
            allKeys.add(this.activity.feedbackId + "");
            Collections.sort(allKeys);
            int i = 0;
            while (i < allKeys.size()) {
                keyValue = keyValue + ((String) allKeys.get(i)).trim();
                i++;
            }
            String sign = Md5Helper.md5(keyValue.trim());

            // No charset is passed to URLEncoder.encode, so the text is encoded with the platform
            // default charset.
            String params = "userid=" + this.activity.userIdEncoded + "&feedback_id=" +
                    this.activity.feedbackId + "&msg=" + URLEncoder.encode(activity.content) + "&sign=" + sign;

            String response =
                    HttpUtil.postRequest("http://app-server.example/mobile/app/sub_feedback_comment.php", params);

            // obtainMessage takes a pooled Message already targeted at this handler, so
            // sendMessage delivers it on the handler's thread.
            Message m = this.activity.handler.obtainMessage();
            m.what = 1;
            m.obj = response;
            this.activity.handler.sendMessage(m);
        } catch (Exception e) {
            Message m = this.activity.handler.obtainMessage();
            m.what = 3;
            this.activity.handler.sendMessage(m);
        }
    }
}
