/*
 * Turns the outcome of a feedback submission into a toast on the feedback activity. Code 0 and any
 * unknown code show the server-failure text. Code 1 carries the reply body as a string, parsed as
 * JSON whose integer "success" field picks the success or the failure text.
 */
package com.velteto.ui.setup;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResultHandler extends Handler {
	final UserFeedbackActivity feedbackActivity;

	FeedbackResultHandler(UserFeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showToastDuration(feedbackActivity, 
					feedbackActivity.getResources().getString(R.string.failServer), false);
			break;
		case 1:
			String result = (String) msg.obj;
			try {
				JSONObject root = new JSONObject(result);
				// Any value other than 1, e.g. 0, is shown as a rejected submission. A reply that
				// is not JSON, or has no "success" field, throws and falls through to the
				// server-failure toast.
				if (1 == root.getInt("success")) {
					ToastUtils.showToastDuration(feedbackActivity, 
							feedbackActivity.getResources().getString(R.string.successFeedback), false);
				} else {
					ToastUtils.showToastDuration(feedbackActivity, 
							feedbackActivity.getResources().getString(R.string.failFeedback), false);
				}
			} catch (JSONException ex) {
				ToastUtils.showToastDuration(feedbackActivity,
						feedbackActivity.getResources().getString(R.string.failServer), false);
			}
			break;
		default:
			ToastUtils.showToastDuration(feedbackActivity, 
					feedbackActivity.getResources().getString(R.string.failServer), false);
		}
	}
}
