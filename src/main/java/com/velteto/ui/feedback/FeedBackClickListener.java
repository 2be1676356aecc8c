/*
 * Routes clicks on the feedback screen's toolbar to the activity by view id: home finishes it,
 * share opens the share option dialog, and submit posts the typed text. Other ids do nothing.
 */
package com.velteto.ui.feedback;

import android.view.View;

import com.velteto.R;

/**
 * OnClickListener to handle events of this activity.
 */
class FeedBackClickListener implements View.OnClickListener {
	
	// FeedBackActivity
	final FeedBackActivity activity;
	
	FeedBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_to_home:
			activity.finish();
			break;
		case R.id.feedback_to_share:
			activity.showCommentDialog();
			break;
		case R.id.feedback_to_submit:
			activity.submitFeedback();
			break;
		}
	}
}
