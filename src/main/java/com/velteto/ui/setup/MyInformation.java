/*
 * Shows the member's profile from intent extras and lets the name and citizen number be edited and
 * submitted. onCreate binds the views and listeners first, then fills them from the intent. The
 * click listener calls submit or exit, and UserInfoRequest is given handler for its reply. A
 * static instance refers to the live activity from onCreate until onDestroy.
 */
package com.velteto.ui.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.server.UserInfoRequest;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

/** 
 * UserInfomationActivity
 */
@SuppressLint("HandlerLeak")
public class MyInformation extends Activity implements ResultListener
{
	EditText 			nameInput;
	EditText 			idInput;
	TextView 			phoneView;
	TextView 			userIdView;
	TextView 			passwordView;
	TextView 			sponsorView;
	TextView 			emailView;
	TextView 			dealerView;
	TextView 			dealerLink;
	Button 				submitButton, cancelButton, logoutButton;
	ProgressDialog		progressDialog;
	
	String				name;
	String				password;
	String				maskedPassword;
	String				phone;
	String				citizenNumber;
	String				userId			= "";
	String				sponsor;
	String				dealerName;
	String				email;
  
	/**
	 * Set in onCreate. onDestroy clears it only while it still refers to the same activity, so an
	 * older instance being destroyed does not clear a newer one.
	 */
	public static Activity instance;
	MyInformationClickListener clickListener;
	MyInformationTouchListener textWatcher;
	
	ImageView			photoView;

	@SuppressLint("HandlerLeak")
	Handler handler = new MyInformationHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		instance = this;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_information);
		
		// Must run before loadIntentData, which writes into these views. In the other order the
		// first setText would throw, and the catch in loadIntentData would skip the rest.
		bindViews();
		
		loadIntentData();
		
		AppConfig.getInstance().addActivity(this);
	}
	
	/**
	 * load intent data passed from calling activity
	 */
	@SuppressWarnings("deprecation")
	private void loadIntentData()
	{
		try {
			int grayColor = getResources().getColor(R.color.graycolor);
			
			Intent intent	= getIntent();
			userId	= intent.getStringExtra("userid");
			
			// password keeps the real value for submit, while maskedPassword becomes one "*" per
			// character for display.
			password = maskedPassword = intent.getStringExtra("password");
			// If the password extra is missing, mask throws on null. The catch below then skips
			// every later step, and name, phone and the rest stay unset.
			maskedPassword	= mask(maskedPassword, "*");
				
			name			= intent.getStringExtra("name");
			citizenNumber	= intent.getStringExtra("citizennumber");
			phone			= intent.getStringExtra("phone");
			sponsor			= intent.getStringExtra("sponsor");
			dealerName		= intent.getStringExtra("dealer_mname");
			email			= intent.getStringExtra("email");
			
			if (userId == null) userId = "";
			
			// The views are filled and greyed only for a non-blank user id; otherwise they keep
			// their layout defaults.
			if (userId.trim().length() > 0) {
				nameInput.setText(name);
				phoneView.setText(phone);
				idInput.setText(citizenNumber);
				userIdView.setText(userId);
				passwordView.setText(maskedPassword);
				sponsorView.setText(sponsor);
				dealerView.setText(dealerName);
				
				phoneView.setTextColor(grayColor);
				userIdView.setTextColor(grayColor);
				passwordView.setTextColor(grayColor);
			}
			
			// userId is never null here, so the email is shown even when the user id is blank.
			if (userId != null) emailView.setText(email);
			
		} catch (Exception ex) {
			
		}
	}	
	
	/**
	 * mask password
	 */
	private String mask(String passwordString, String maskString)
	{
		// Builds the mask by repetition: "abc" with "*" gives "***", and an empty password gives
		// "".
		String retString = "";
		
		for (int i = 0; i < passwordString.length(); i++)
		{
			retString += maskString;
		}
		
		return retString;
	}
	
	/**
	 * bind views with local valuables
	 */
	private void bindViews()
	{
		textWatcher	 = new MyInformationTouchListener(this);
		clickListener	= new MyInformationClickListener(this);
		
		submitButton 	= (Button)findViewById(R.id.user_info_ok);
		submitButton.setOnClickListener(clickListener);
		
		cancelButton   	= (Button)findViewById(R.id.common_back_button);
		cancelButton.setOnClickListener(clickListener);
		
		logoutButton   	= (Button)findViewById(R.id.common_close_button);
		logoutButton.setOnClickListener(clickListener);
		
		emailView   	= (TextView)findViewById(R.id.user_info_email);

		nameInput 		= (EditText)findViewById(R.id.user_info_name_input);
		
		idInput		   	= (EditText)findViewById(R.id.user_info_id_input);
		idInput.setFilters(new InputFilter[] {VersionUtil.inputFilter});

		phoneView 		= (TextView)findViewById(R.id.user_info_phone);
		userIdView 		= (TextView)findViewById(R.id.user_info_memberid);
		passwordView 	= (TextView)findViewById(R.id.user_info_password);
		sponsorView 	= (TextView)findViewById(R.id.user_info_leader);
		dealerView		= (TextView)findViewById(R.id.user_info_dealer);
		dealerLink		= (TextView)findViewById(R.id.user_info_dealerlink);
		dealerLink.setOnClickListener(clickListener);
		
		photoView  = (ImageView)findViewById(R.id.user_info_photo);
		photoView.setOnClickListener(clickListener);
	}
	
	/**
	 * close this screen
	 */
	final void exit() 
	{
		finish();
	}

	/**
	 * submit user's modified data
	 */
	final void submit()
	{
		// These values are read back from the views, so phone, user id and masked password are
		// what loadIntentData displayed.
		name 	  	 = nameInput.getText().toString().trim();
		phone 	 	 = phoneView.getText().toString().trim();
		citizenNumber = idInput.getText().toString().trim();
		userId 		 = userIdView.getText().toString();
		maskedPassword = passwordView.getText().toString();
		
		// A name that is empty after trimming stops here with an error dialog, and no progress
		// dialog or request is started.
		if (name.equals(""))
		{
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(this);
			
			dialog.show();
			dialog.setContent(getString(R.string.common_error_title),
							getString(R.string.user_info_error_message),
							getString(R.string.common_ok_button_title),
							getString(R.string.common_cancel_button_title),
							true, false, 9, 0);
			
			return;
		}
		else
		{
			progressDialog = ToastUtils.createLoadingDialog(this, getResources().getString(R.string.user_info_submitting));
			progressDialog.show();
			
			// The unmasked password from the intent is sent, not the masked text in passwordView.
			UserInfoRequest userInfoRequest = new UserInfoRequest(this, handler,
					userId, password, name, citizenNumber);
			
			userInfoRequest.submit();
		}
	}

	@Override
	public void onResult(int id) {
			
	}
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// onDestroy dismisses a progress dialog that is still set, so it does not outlive this
		// activity's window.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		
	}
}
