/*
 * First registration step: checks the phone number with a six-digit code. generateCode stores a
 * random code, sendSms sends text through SmsManager, and verifyCode compares the codeField input
 * with the stored code. requestCode copies the phone field into the static phoneNumber and runs
 * verifyRunnable behind a progress message. After a successful check, Join_v2_step1 opens with
 * that number as both user id and phone. onResume clears codeVerified each time the screen returns
 * to the foreground.
 */
package com.velteto.ui.join;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.VersionUtil;

public class Join_v2_step0 extends Activity implements ResultListener{
	
	/******************************************************/
	/**
	 * activity instance
	 */
	public static Activity instance;
	Context context;
	
	/**
	 * Static, so it refers to the field of the most recently created instance. onDestroy does not
	 * clear it.
	 */
	public static EditText codeField;
	
	/**
	 * Written by requestCode and read by goToStep1 for both the "userid" and "phone" extras.
	 */
	public static String phoneNumber="";

	Button sendButton;
	Button resendButton;
	Button cancelButton;
	EditText phoneField;
	Button nextButton;
	Handler handler=new Handler();
	
	SmsSendHelper smsSender;
	ButtonClickListener buttonListener;
	SmsHelper smsHelper=new SmsHelper(this);
	static String lastNumber;
	static String lastCode;
	private void initViews(){
		smsSender=new SmsSendHelper(this);
		buttonListener=new ButtonClickListener(this);
		sendButton=(Button)this.findViewById(R.id.btn_join_v2_step0_send);
		sendButton.setOnClickListener(buttonListener);
		resendButton=(Button)this.findViewById(R.id.btn_join_v2_step0_resend);
		resendButton.setOnClickListener(buttonListener);
		cancelButton=(Button)this.findViewById(R.id.btn_join_v2_step0_cancel);
		cancelButton.setOnClickListener(buttonListener);
		phoneField=(EditText)this.findViewById(R.id.et_join_v2_step0_phone);
		// Pre-filled with the device's number as normalised by StringHelper. The user can still
		// edit it.
		phoneField.setText(StringHelper.normalizePhone(VersionUtil.getPhoneNumber(this)));
		nextButton=(Button)this.findViewById(R.id.btn_join_v2_step0_next);
		nextButton.setOnClickListener(new NextButtonListener(this));
		codeField=(EditText)this.findViewById(R.id.et_join_v2_step0_code);
	}
	
	/**
	 * No sent or delivery intents are passed, so a successful send is never reported. Any
	 * exception thrown by SmsManager leads to an empty message 0 being posted to smsHelper.
	 */
	final void sendSms(final String phoneNumber,final String msg){
		try{
			SmsManager smsManager = SmsManager.getDefault();
			 smsManager.sendTextMessage(phoneNumber, null, msg, null, null);
		}catch(Exception e){
			smsHelper.sendEmptyMessage(0);
		}
	}
	private void setupListeners(){
	
	}

	/**
	 * 60 second countdown, one tick per second
	 */
	CodeTimer countDownTimer=new CodeTimer(this,60000,1000);
	final Runnable verifyRunnable=new CodeRequestTask(this);
	boolean codeVerified=false;
	final void requestCode(){
		phoneNumber=phoneField.getText().toString();
		// An empty field does nothing and shows no message.
		if(phoneNumber.length()!=0){
			ProgressTask.runWithProgressMessage(this, verifyRunnable, getResources().getString(R.string.str_progress_message));
		}
	}
	
	
	final void closeActivity(){
		this.finish();
	}
	
	/**
	 * codeVerified is only ever set to true here, so after one match, later calls pass until
	 * onResume resets it.
	 */
	final void verifyCode(){
		String inputCode=codeField.getText().toString();
		if (generatedCode.equals(inputCode)) {
			codeVerified = true;
		}
		// An empty stored code always fails. For example, if no code was generated and the input
		// is also "", equals first sets codeVerified true, and this check then clears it.
		if (generatedCode.length()==0){
			codeVerified=false;
		}
			if(!codeVerified){
				ConfirmDialog alertdialog = new ConfirmDialog(Join_v2_step0.this);
				alertdialog.setListener(this);
				alertdialog.show();
				alertdialog.setContent(Join_v2_step0.this.getString(R.string.str_alert_title),
						Join_v2_step0.this.getString(R.string.str_join_v2_step0_dialog_6),
						Join_v2_step0.this.getString(R.string.str_btn_ok),
						Join_v2_step0.this.getString(R.string.str_btn_cancel), true, false, 9, 0);
			}else{
				goToStep1();
			}
	}
	
	/**
	 * This activity is not finished, so back from step 1 returns to the code screen.
	 */
	private void goToStep1(){
		Intent intent=new Intent(context,Join_v2_step1.class);
		intent.putExtra("isregister", 1);
		intent.putExtra("userid", phoneNumber);
		intent.putExtra("phone", phoneNumber);
    	startActivity(intent);
	}
	String generatedCode="";
	/**
	 * Each call overwrites the previous code. substring(0, 6) throws if randomDigits returns fewer
	 * than six characters.
	 */
	final String generateCode(){
		generatedCode=StringHelper.randomDigits(6);
		generatedCode=generatedCode.substring(0, 6);
		return generatedCode;
	}
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		instance = Join_v2_step0.this;	
		context=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_v2_step0);
		AppConfig.getInstance().addActivity(this);
		initViews();
		setupListeners();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag here means a user who leaves and returns must enter the code again
		// before moving on.
		codeVerified=false;
	}
	/**
	 * Dialog results, such as from the code-mismatch dialog, are ignored.
	 */
	@Override
	public void onResult(int result) {

	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
