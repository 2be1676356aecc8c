/*
 * Second registration step, a form for: user id, password and confirmation, name, citizen number,
 * phone, sponsor, and an email address read from pinField. checkUserId tests the id alone.
 * validateForm copies every field into public static strings, checks them in a fixed order, and
 * runs submitRunnable only when all checks pass. onResult handles dialog codes: 100 shows a
 * loading dialog and starts a PointManager with registerHandler, and 0 opens Research.
 * handleResult sends code 1 to Splash, and codes 2 and 3 to a toast and the Join screen.
 */
package com.velteto.ui.join;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.Splash;
import com.velteto.util.CommonUtils;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

public class Join_v2_step1 extends Activity implements ResultListener {
	
	/******************************************************/
	/**
	 * activity instance
	 */
	public static Activity activity;
	Context context;
	
	/******************************************************/
	/**
	 * {@link EditText} fields
	 */
	EditText userIdField; 
	EditText passwordField; 
	EditText confirmField; 
	EditText nameField; 
	EditText citizenField; 
	EditText pinField;
	EditText phoneField; 
	EditText sponsorField; 
	Button submitButton;
	Button finishButton;
	
	Button lookupButton;
	/******************************************************/
	/**
	 * {@link Button} view
	 */
	Button backButton;
	Button clearButton;
	
	Button nextButton;
	TextView agreeLabel;
	ImageView agreeCheckbox;
	TextView termsLinkView;
	TextView privacyLinkView;
	TextView deviceIdView;
	TextView phoneHint;

	PointManager registerTask;
	Step1Handler extraLoader = new Step1Handler(this);
	
	ProgressDialog progressDialog;
	
	int retryCount=0;
	int dialogState=0;
	
	Step1TouchListener listener;
	Step1ButtonClickHandler clickListener;
	String lastUserId="";
	String lastPassword="";
	String userIdExtra;
	String passwordExtra;
	String nameExtra;
	String citizenExtra;
	String phoneExtra;
	String sponsorExtra;
	

	final Runnable checkUserIdRunnable=new CheckUserIdTask(this);
	/**
	 * These statics hold the most recent values read from the form. They are shared by every
	 * instance, and onResult reads userId and password from them.
	 */
	public static String userId;
	public static String password;
	public static String confirmPassword;
	public static String name;
	public static String citizenNumber;
	public static String phone;
	public static String sponsor;
	public static String pinCode;
	boolean phoneVerified=false;
	final Runnable submitRunnable=new SubmitTask(this);
	/**
	 * Starts false, so the user must tap the agree view or checkbox before validateForm passes the
	 * agreement check.
	 */
	boolean agreed=false;
	
	/**
	 * The format check comes first, so the empty-id toast is reached only when validateUserId
	 * returns nonzero for an empty string.
	 */
	final void checkUserId(){
		userId=userIdField.getText().toString();

		if(VersionUtil.validateUserId(userId) == 0){
			ToastUtils.showToast(this, getResources().getString(R.string.join_invalid_input_id));
		} else if (userId.equals("")) {
			ToastUtils.showToast(this, getResources().getString(R.string.str_input_id));
		} else {
			ProgressTask.runWithProgressMessage(this, checkUserIdRunnable, 
					getResources().getString(R.string.join_checking_message));			
		}
		
	}
	
	
	@SuppressLint("HandlerLeak")
	Handler registerHandler=new RegisterHandler(this);
	
	final void close(){
		this.finish();
	}
	
	/**
	 * validate the user input and show warning dialog if incorrect
	 */
	final void validateForm() {
		// Values are stored in the statics before any check, so they hold the latest input even
		// when validation fails.
		userId=userIdField.getText().toString();
		password=passwordField.getText().toString();
		confirmPassword=confirmField.getText().toString();
		name=nameField.getText().toString();
		citizenNumber=citizenField.getText().toString();
		phone=phoneField.getText().toString();
		sponsor=sponsorField.getText().toString();
		// Only the email value is trimmed. Surrounding spaces in the password and confirmation
		// remain, and they count in the match below.
		pinCode=pinField.getText().toString().trim();
		
		
		if(VersionUtil.validateUserId(userId) == 0){	
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.join_invalid_input_id),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);						

		} else if (VersionUtil.validatePassword(password ) == 0){
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.join_invalid_input_password),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);						

		} else if (!password.equals(confirmPassword)) {
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.join_v2_step1_dialog_4),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);						
		} else if (!agreed){
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.join_v2_step1_dialog_5),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);		
		}
		
		else if("".equals(pinCode)){
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.str_input_email),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);		
		} else if (!CommonUtils.isValidEmail(pinCode)){
			ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
			dialog.setListener(this);
			dialog.show();
			dialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.str_password_reset_form_36),
					getString(R.string.str_btn_ok),
					getString(R.string.str_btn_cancel), true, false, 9, 0);		
		}
		else
		{
			
			ProgressTask.runWithProgressMessage(this, submitRunnable, getResources().getString(R.string.str_progress_message));

		}
	}

	/**
	 * Its code 100 matches the onResult case that shows the loading dialog and starts
	 * PointManager.
	 */
	final void showRegisterConfirm(){
		ConfirmDialog dialog = new ConfirmDialog(Join_v2_step1.this);
		dialog.setListener(this);
		dialog.show();
		dialog.setContent(getString(R.string.str_alert_title),
				getString(R.string.str_join_v2_step1_str_join_v2_step1_dialog_9),
				getString(R.string.str_join_v2_step1_dialog_9_yes),
				getString(R.string.str_join_v2_step1_dialog_9_no), true, true, 100, 0);		
	}
	
	/**
	 * The extras map as written: "userid" goes to lastPassword, and "password" goes to
	 * userIdExtra, which fills both password fields. Only the id and phone extras are replaced
	 * with "" when missing.
	 */
	private void loadIntentExtras(){
		Intent intent=getIntent();
		lastPassword=intent.getStringExtra("userid");
		userIdExtra=intent.getStringExtra("password");
		nameExtra=intent.getStringExtra("name");
		citizenExtra=intent.getStringExtra("citizennumber");
		phoneExtra=intent.getStringExtra("phone");
		sponsorExtra=intent.getStringExtra("sponsor");
		if(lastPassword==null){
			lastPassword="";
		}
		if(phoneExtra==null){
			phoneExtra="";
		}
		// A non-blank id pre-fills every field and locks the id field. Coming from Join_v2_step0,
		// the id is the verified phone number, so it cannot be edited here.
		if(lastPassword.trim().length()>0){
			userId=lastPassword;
			userIdField.setText(lastPassword);
			passwordField.setText(userIdExtra);
			confirmField.setText(userIdExtra);
			nameField.setText(nameExtra);
			citizenField.setText(citizenExtra);
			phoneField.setText(phoneExtra);
			sponsorField.setText(sponsorExtra);

			userIdField.setFocusable(false);
			userIdField.setEnabled(false);
			userIdField.setClickable(false);
		}
		// The hidden phone field keeps its text, and validateForm still reads it.
		if(phoneExtra.length()!=0){
			phoneHint.setVisibility(View.GONE);
			phoneField.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		activity = Join_v2_step1.this;
		context=this;		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_v2_step1);
		
		// Must come before the view setup below, because it creates clickListener. Without it,
		// those setOnClickListener calls would receive null.
		initListeners();

		AppConfig.getInstance().addActivity(this);
		TelephonyManager tm = (TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE); 
		String deviceid=tm.getLine1Number();
		// TelephonyManager.getLine1Number can return null, which is replaced by "" before
		// normalisation.
		if(deviceid==null){
			deviceid="";
		}
		userIdField = (EditText) findViewById(R.id.et_join_v2_step1_id);
		lookupButton = (Button) findViewById(R.id.btn_join_lookup);
		lookupButton.setOnClickListener(new Step1ClickListener(this));
		passwordField = (EditText) findViewById(R.id.et_join_v2_step1_password);
		confirmField = (EditText) findViewById(R.id.et_join_confirm_password);
		nameField = (EditText) findViewById(R.id.et_join_name);

		citizenField = (EditText) findViewById(R.id.et_join_citizen_number);
		citizenField.setFilters(new InputFilter[] {VersionUtil.inputFilter});
		
		phoneHint=(TextView)findViewById(R.id.tv_join_v2_step1_phone_hint);
		phoneField = (EditText) findViewById(R.id.et_join_phone);
		// This device-derived value can be overwritten by loadIntentExtras when a non-blank id
		// extra is present.
		phoneField.setText(StringHelper.normalizePhone(deviceid));
		
		deviceIdView=(TextView)findViewById(R.id.et_join_recommender_name);
		// deviceIdView shows the recommender name read from PreferenceStore. It is not filled from
		// the device id.
		deviceIdView.setText(new PreferenceStore(context).getRecommenderName());		
		sponsorField = (EditText) findViewById(R.id.et_join_sponsor);

        termsLinkView=(TextView)findViewById(R.id.tv_join_license_terms_link);
        termsLinkView.setOnClickListener(clickListener);
        privacyLinkView=(TextView)findViewById(R.id.tv_join_license_policy_link);
        privacyLinkView.setOnClickListener(clickListener);
        findViewById(R.id.tv_3).setOnClickListener(clickListener);

        pinField = (EditText) findViewById(R.id.et_join_code);

        backButton = (Button) findViewById(R.id.btn_join_back);
        backButton.setOnClickListener(clickListener);
        clearButton = (Button) findViewById(R.id.btn_join_clear);
        clearButton.setOnClickListener(clickListener);
        nextButton = (Button) findViewById(R.id.btn_join_next);
        nextButton.setOnClickListener(clickListener);
        agreeLabel=(TextView) findViewById(R.id.tv_join_license_agree);
        agreeLabel.setOnClickListener(clickListener);
        agreeCheckbox=(ImageView)findViewById(R.id.iv_join_check);
        agreeCheckbox.setOnClickListener(clickListener);

		// Runs last because it writes into the views found above.
		loadIntentExtras();
	}
	
	/**
	 * Each call flips the flag and swaps the checkbox image to match, so the image always reflects
	 * the state validateForm checks.
	 */
	final void toggleAgree(){
		if(agreed){
			agreed=false;
			agreeCheckbox.setImageResource(R.drawable.ic_login_check);
		}else{
			agreed=true;
			agreeCheckbox.setImageResource(R.drawable.ic_login_checked);
		}
	}
	
	/**
	 * The language code of the current locale is appended as a query parameter. For example,
	 * "terms.html" under an English locale becomes "terms.html?language=en" before Join_license
	 * opens it.
	 */
	final void openLicense(final String title, 
			final String url){
    	String lang=getResources().getConfiguration().locale
    			.getLanguage();        	
		String url1=url+"?language="+lang;
		Intent intent=new Intent(context,Join_license.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url1);		
		startActivity(intent);		
	}
	
	private void initListeners() {
		listener=new Step1TouchListener(this);
		clickListener=new Step1ButtonClickHandler(this);
		submitButton = (Button) Join_v2_step1.this.findViewById(R.id.btn_join_v2_step1_submit);
		submitButton.setOnClickListener(clickListener);
		
		finishButton=(Button)Join_v2_step1.this.findViewById(R.id.btn_join_v2_step1_finish);
		finishButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Codes 2 and 3 show a toast, reopen Join and finish this screen. Any other code does nothing.
	 */
	final void handleResult(final int resultCode,final String message){
		switch(resultCode){
		case 1://login success
			startActivity(new Intent(context, Splash.class));
			finish();
			break;
		case 2://login refused
	        ToastUtils.showToast(this, getResources()
					.getString(R.string.user_id_unavailable));
			startActivity(new Intent(context, Join.class));
        	finish();
			break;
		case 3://login fail
	        ToastUtils.showToast(this, getResources()
					.getString(R.string.str_progress_login_fail));
			startActivity(new Intent(context, Join.class));
			finish();
			break; 
		}
	}

	/**
	 * Code 0 opens Research with the static id and password and path "1", and keeps this screen
	 * open. Code 100 shows a loading dialog, builds a PointManager with registerHandler, the mode
	 * value 2 and the static credentials, and calls stopAds on it. Code 9 from the validation
	 * dialogs, like any other code, does nothing.
	 */
	@Override
	public void onResult(int result) {
		switch(result){
		case 0:
			Intent intent=new Intent();
			intent.setClass(this, Research.class);
			intent.putExtra("userid", userId); 
			intent.putExtra("password", password); 
			intent.putExtra("path", "1");
			startActivity(intent);

			break;

		case 100:
			progressDialog = ToastUtils.createLoadingDialog(this,getResources().getString(R.string.str_login_progress));
			progressDialog.show();
			registerTask=new PointManager(this,registerHandler,2,userId, password);
			registerTask.stopAds();	
			break;
		default:
			break;
		}
	}
 
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still refers to this instance, so a newer
		// instance keeps its reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
