/*
 * Lets the member change the password. The typed old password is checked against the one passed in
 * the intent, and the new one is validated and confirmed. PasswordChangeRequest then sends it with
 * resultHandler. saveLocalPassword stores newPassword from the preceding submit and closes the
 * screen. A static instance refers to the live activity from onCreate until onDestroy.
 */
package com.velteto.ui.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.server.PasswordChangeRequest;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

/** 
 * PasswordChangeActivity
 */
@SuppressLint("HandlerLeak")
public class PasswordChange extends Activity implements ResultListener
{
	EditText 			oldInput;
	EditText 			newInput;
	EditText 			confirmInput;
	Button 				submitButton, cancelButton, backButton, closeButton;
	
	String				userId;
	String				oldPassword;
	String				inputOld;
	String				newPassword;
	String				confirmPassword;
	
	PasswordChangeTouchListener watcher;
	PasswordChangeClickListener clickListener;
	
	/**
	 * onDestroy clears this only while it still refers to the same activity, so an older instance
	 * being destroyed does not clear a newer one.
	 */
	public static Activity instance;
	Handler 			handler 	 = new Handler();
	ProgressDialog 		progressDialog;

	/**
	 * handler
	 */
	@SuppressLint("HandlerLeak") 
	Handler resultHandler = new PasswordChangeHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		instance = this;
		
		AppConfig.getInstance().addActivity(this);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.password_change);
		
		loadIntentData();

		bindViews();
	}

	/**
	 * load intent data passed from calling activity 
	 */
	private void loadIntentData()
	{
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		// submit calls equals on oldPassword, so old_password must be supplied or submit throws.
		oldPassword = intent.getStringExtra("old_password");
	}
	
	/**
	 * bind views with local valuables
	 */
	private void bindViews()
	{
		watcher		 = new PasswordChangeTouchListener(this);
		clickListener  = new PasswordChangeClickListener(this);
		
		submitButton   = (Button)findViewById(R.id.password_change_submit);
		submitButton.setOnClickListener(clickListener);

		cancelButton   = (Button)findViewById(R.id.password_change_cancel);
		cancelButton.setOnClickListener(clickListener);

		backButton   = (Button)findViewById(R.id.common_back_button);
		backButton.setOnClickListener(clickListener);

		closeButton   = (Button)findViewById(R.id.common_close_button);
		closeButton.setOnClickListener(clickListener);
		
		oldInput 	 	= (EditText)findViewById(R.id.password_change_old);
		newInput 	 	= (EditText)findViewById(R.id.password_change_new);
		confirmInput = (EditText)findViewById(R.id.password_change_confirm);
	}
	
	final void exit() 
	{
		finish();
	}
	/**
	 * commit new password info
	 */
	final void submit()
	{
		// The values are read without trimming, so leading and trailing spaces count as part of a
		// password.
		inputOld = oldInput.getText().toString();
		newPassword = newInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();
		
		// The checks run in a fixed order and stop at the first failure: wrong old password, then
		// a new password that validatePassword rates 0, then a confirmation mismatch. Each failure
		// returns before the progress dialog or request is created.
		if (!oldPassword.equals(inputOld))
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			
			dialog.show();
			dialog.setContent(getString(R.string.common_error_title),
							getString(R.string.password_change_old_error),
							getString(R.string.common_ok_button_title),
							getString(R.string.common_cancel_button_title),
							true, false, 9, 0);
			
			return;
		}
		else if(VersionUtil.validatePassword(newPassword) == 0)
		{
			ToastUtils.showToast(this, getResources().getString(R.string.user_info_pwd_hint));
			return;
		}
		else if (!newPassword.equals(confirmPassword))
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			
			dialog.show();
			dialog.setContent(getString(R.string.common_error_title),
							getString(R.string.password_change_confirm_error),
							getString(R.string.common_ok_button_title),
							getString(R.string.common_cancel_button_title),
							true, false, 9, 0);
			
			return;
		}

		progressDialog = ToastUtils.createLoadingDialog(this, getResources().getString(R.string.user_info_submitting));
		progressDialog.show();
		
		// inputOld is sent; it equals oldPassword here because the first check passed.
		PasswordChangeRequest request = new PasswordChangeRequest(resultHandler, userId, inputOld, newPassword);
		request.submit();
	}
	
	/**
	 * save password
	 */
	final void saveLocalPassword()
	{
		// newPassword holds the value read by the last submit, so this must follow a submit to
		// store the new password.
		new PreferenceStore(this).setPassword(newPassword);
		
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResult(int id) {
		
	}
}
