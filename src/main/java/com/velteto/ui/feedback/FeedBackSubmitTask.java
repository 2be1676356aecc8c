/*
 * Posts the text in activity.content as new feedback, signed over the encoded user id and a
 * current timestamp. submitFeedback trims the text and rejects empty text before starting this
 * task. The reply is sent as message 1, which FeedBackHandler reads as "status|message", reloading
 * the list and clearing the input on status "1". An exception sends message 3, the no-network
 * toast.
 */
package com.velteto.ui.feedback;

import android.os.Message;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Task to submit opinion from users.
 */
class FeedBackSubmitTask implements Runnable {

	// The activity
	final FeedBackActivity activity;

	FeedBackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			String date = CommonUtils.getCurrentTimestamp();
			ArrayList auth = new ArrayList();
			auth.add(activity.userIdEncoded);
			auth.add(date);
			// The two values are sorted as strings, joined after trimming and hashed, using the
			// same scheme as the load and praise requests.
			Collections.sort(auth);
			String temp = "";
			for (int i = 0; i < auth.size(); i++) {
				temp = (new StringBuilder()).append(temp).append(
						((String) auth.get(i)).trim()).toString();
			}
			String sign = Md5Helper.md5(temp.trim());
			// The same timestamp is sent as parameter a and is part of the signature. Only the
			// message text is URL-encoded.
			String params = (new StringBuilder()).append("userid=").append(
					activity.userIdEncoded).append("&a=").append(date).append(
					"&msg=").append(URLEncoder.encode(activity.content))
					.append("&sign=").append(sign).toString();
			String url = "http://feedback-app.example/mobile/app/sub_feedback.php";
			String resultMsg = HttpUtil.post(url, params);
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = resultMsg;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			Message message = activity.handler.obtainMessage();
			message.what = 3;
			activity.handler.sendMessage(message);
		}
	}
}
