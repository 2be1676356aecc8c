/*
 * Collects an email address and a message as feedback. Clicks go through FeedbackClickListener. A
 * submit with both fields filled runs FeedbackSubmitRunnable behind a progress dialog, and that
 * task reports through resultHandler, which shows the outcome as a toast. The trimmed email and
 * message are copied into fields before the task starts, because the runnable reads them from its
 * background thread.
 */
package com.velteto.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

public class UserFeedbackActivity extends Activity {
	private FeedbackClickListener clickListener = new FeedbackClickListener(this);
	private EditText emailInput, messageInput;
	String userId = "";
	private PreferenceStore userPrefs;
	String email, message;

	private void initViews() {
		findViewById(R.id.home).setOnClickListener(clickListener);

		findViewById(R.id.buttonSignUp).setOnClickListener(clickListener);
		findViewById(R.id.buttonReset).setOnClickListener(clickListener);

		emailInput = (EditText) findViewById(R.id.editEmail);
		messageInput = (EditText) findViewById(R.id.editMessage);
		userPrefs = new PreferenceStore(this);
		userId = userPrefs.getUserId();
	}

	/**
	 * Trimming makes whitespace-only input count as empty, so "  " triggers the missing-address
	 * toast. The email is checked before the message.
	 */
	final void submitFeedback() {
		email = emailInput.getText().toString().trim();
		message = messageInput.getText().toString().trim();

		if ("".equals(email)) {
			ToastUtils.showToast(this, getString(R.string.noAddr));
		} else if ("".equals(message)) {
			ToastUtils.showToast(this, getString(R.string.msgNull));
		} else {
			ProgressTask.runWithProgressDialog(this, submitTask, true,
					getString(R.string.featureSubmit));
		}
	}

	final void clearInputs() {
		emailInput.setText("");
		messageInput.setText("");
	}

	/**
	 * Initialised with the instance, like clickListener and resultHandler, so all three exist
	 * before onCreate runs even though they are declared after the methods.
	 */
	final Runnable submitTask = new FeedbackSubmitRunnable(this);

	Handler resultHandler = new FeedbackResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_feedback_atv);

		initViews();
	}
}
