/*
 * Posts the user's id, email and message to the feedback service from a background task and
 * reports back through the activity's result handler. It sends message 0 for any exception or for
 * an empty or null reply, and message 1 with the reply text otherwise.
 */
package com.velteto.ui.setup;

import android.os.Message;
import android.util.Base64;

import com.velteto.util.HttpUtil;

import java.net.URLEncoder;

class FeedbackSubmitRunnable implements Runnable {
	final UserFeedbackActivity feedbackActivity;

	FeedbackSubmitRunnable(UserFeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void run() {
		try {
			String url = "http://service.example/mobile/service/sub_feedback.php";
			// The user id is Base64-encoded, while email and message are URL-encoded as UTF-8. A
			// null field throws while this body is built, and the outer catch reports it as
			// message 0.
			String paramValue = "userid="
					+ Base64.encodeToString(
							feedbackActivity.userId.getBytes(),
							Base64.DEFAULT)
					+ "&email="
					+ URLEncoder.encode(feedbackActivity.email, "UTF-8")
					+ "&msg="
					+ URLEncoder.encode(feedbackActivity.message, "UTF-8");
			try {
				String result = HttpUtil.request(url, paramValue);

				if (result==null||result.length()==0)
					feedbackActivity.resultHandler.sendEmptyMessage(0);
				else {
					Message msg = feedbackActivity.resultHandler.obtainMessage();
					msg.obj = result;
					msg.what = 1;
					feedbackActivity.resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				feedbackActivity.resultHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			feedbackActivity.resultHandler.sendEmptyMessage(0);
		}
	}
}
