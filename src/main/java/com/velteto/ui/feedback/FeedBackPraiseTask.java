/*
 * Posts a praise for the feedback whose id onItemAction stored in activity.feedbackId and reports
 * the outcome through the activity's handler. The server reply is sent as message 2.
 * FeedBackHandler splits that reply on '|' and, on status "1", marks the item at activity.position
 * liked and increments its count. An exception sends message 0, the no-network toast.
 */
package com.velteto.ui.feedback;

import android.os.Message;

import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.util.ArrayList;
import java.util.Collections;

class FeedBackPraiseTask implements Runnable {

	final FeedBackActivity activity;

	FeedBackPraiseTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ArrayList auth = new ArrayList();
			auth.add(activity.userIdEncoded);
			auth.add((new StringBuilder()).append(activity.feedbackId)
					.toString());
			// The signature covers the encoded user id and the feedback id, sorted as strings and
			// joined after trimming. The trim also strips whitespace such as the line break that
			// Base64.DEFAULT appends.
			Collections.sort(auth);
			String temp = "";
			for (int i = 0; i < auth.size(); i++) {
				temp = (new StringBuilder()).append(temp).append(
						((String) auth.get(i)).trim()).toString();
			}
			String sign = Md5Helper.md5(temp.trim()).trim();
			// Here the user id is trimmed too, so the sent value matches the one that was signed.
			String params = (new StringBuilder())
					.append("userid=")
					.append(activity.userIdEncoded.trim())
					.append("&feedback_id=")
					.append(activity.feedbackId)
					.append("&sign=").append(sign).toString();
			String uri = "http://feedback-app.example/mobile/app/sub_feedback_praise.php";
			String resultMsg = HttpUtil.post(uri, params);
			Message message = activity.handler.obtainMessage();
			message.what = 2;
			message.obj = resultMsg;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			Message message = activity.handler.obtainMessage();
			message.what = 0;
			activity.handler.sendMessage(message);
		}
	}
}
