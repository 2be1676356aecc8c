package com.velteto.ui.feedback;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

/**
 * Handler to handle HttpUtil results in FeedBack Activity.
 */
class FeedBackHandler extends Handler {

	// The activity
	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Failed to load feedback items or to praise.
		case 0:
			ToastUtils.showToast(activity, activity.getResources().getString(
					R.string.no_network));
			break;
		// The result message of request to submit a new feedback.
		case 1:
			String resultMsg = (String) msg.obj;
			if (resultMsg == null || "".equals(resultMsg)) {
				return;
			}
			try {
				String validInfo[] = resultMsg.split("[|]");
				if ("1".equals(validInfo[0].trim())) {
					activity.loadFeedbacks();
					activity.commentInput.setText("");
				}
				ToastUtils.showToast(activity, validInfo[1]);
			} catch (Exception ex) {
			}
			break;
		// The result message of a praise request.
		case 2:
			resultMsg = (String) msg.obj;
			if (resultMsg == null || "".equals(resultMsg)) {
				return;
			}
			String result[] = resultMsg.split("[|]");
			if ("1".equals(result[0].trim())) {
				try {
					int praiseCount = ((FeedBackComment) activity.adapter
							.getComments().get(activity.position))
							.getPraiseCount();
					((FeedBackComment) activity.adapter.getComments().get(
							activity.position)).setLiked(1);
					((FeedBackComment) activity.adapter.getComments().get(
							activity.position)).setPraiseCount(praiseCount + 1);
					activity.adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			ToastUtils.showToast(activity, result[1]);
			break;

		case 3:
			ToastUtils.showToast(activity, activity.getResources().getString(
					R.string.no_network));
			break;
		}
	}

}
