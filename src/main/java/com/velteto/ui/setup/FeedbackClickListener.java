/*
 * Dispatches clicks on the feedback screen by view id: the home button closes the activity, the
 * sign-up button submits the feedback, and the reset button clears both inputs.
 */
package com.velteto.ui.setup;

import android.view.View;

import com.velteto.R;

class FeedbackClickListener implements View.OnClickListener {
	final UserFeedbackActivity feedbackActivity;

	FeedbackClickListener(UserFeedbackActivity feedbackActivity)
	{
		this.feedbackActivity = feedbackActivity;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.home:
			feedbackActivity.finish();
			break;
		case R.id.buttonSignUp:
			feedbackActivity.submitFeedback();
			break;
		case R.id.buttonReset:
			feedbackActivity.clearInputs();
			break;
		}
	}
}
