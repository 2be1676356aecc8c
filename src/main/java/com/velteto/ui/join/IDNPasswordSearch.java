/*
 * Account lookup screen with two groups of input fields. Each group's text is copied into the
 * activity's String fields, which the task Runnables built with this activity can use. startSearch
 * reads the first group and starts searchTask. validateAndSearch checks the second group and
 * starts verifyTask only if the checks pass. Warnings and prompts use ConfirmDialog with this
 * activity as listener, and onResult acts only on codes 8 and 100. The static currentActivity
 * refers to the live instance from onCreate until onDestroy.
 */
package com.velteto.ui.join;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.CommonUtils;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

public class IDNPasswordSearch extends Activity implements ResultListener{
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to that same instance,
	 * so a newer instance created before an older one is destroyed keeps its reference.
	 */
	public static Activity currentActivity;
	Context context;
	EditText idField;
	EditText passwordField;
	EditText confirmField;
	EditText nameField;
	EditText citizenField;
	EditText phoneField;
	EditText sponsorField;
	
	Button searchButton; 
	Button clearButton; 
	Button submitButton; 
	/**
	 * Created during field initialisation with the no-argument constructor, so it binds to the
	 * Looper of the thread that builds the activity.
	 */
	Handler handler=new Handler();
	/**
	 * These values start as empty strings so they are non-null before any input has been read.
	 */
	String idValue="";
	String passwordValue="";
	String nameValue="";
	String phoneValue="";
	String sponsorValue="";
	String citizenValue="";
	int dialogState=0; 
	int retryCount=0;
	SearchHelper searchHelper;
	SearchClickListener clickListener;
	
	private void showHint() {
		ToastUtils.showStyledToast(this, "+10");
	}	
	/**
	 * The three task objects are built once per activity instance, before onCreate runs, and the
	 * same object is reused on every run.
	 */
	final Runnable searchTask=new PasswordSearchTask(this);
	final Runnable verifyTask=new VerifyTask(this);
	final Runnable sendTask=new SendTask(this);
	
	/**
	 * An empty message shows nothing. Any other text opens an OK/Cancel dialog. The message must
	 * be non-null, because equals is called on it.
	 */
	final void showMessage(String message) {
		if(!message.equals("")){
			ConfirmDialog alertdialog = new ConfirmDialog(IDNPasswordSearch.this);
			alertdialog.setListener(this);
			alertdialog.show();
			alertdialog.setContent(IDNPasswordSearch.this.getString(R.string.str_alert_title),
					message,
					IDNPasswordSearch.this.getString(R.string.str_btn_ok),
					IDNPasswordSearch.this.getString(R.string.str_btn_cancel), true, false, 9, 0);
		}
	}
	private void startSendTask(final String id, final String phone) {
		ProgressTask.runWithProgressMessage(this, sendTask,
				getResources().getString(R.string.str_progress_message));
		
	}
	
	/**
	 * Must run after setContentView, because every lookup reads the choice_login layout. One
	 * SearchClickListener instance serves the search, clear and submit buttons.
	 */
	private void initViews() {
		searchHelper=new SearchHelper(this);
		clickListener=new SearchClickListener(this);
		searchButton = (Button) findViewById(R.id.btn_id_password_search_submit);
		searchButton.setOnClickListener(clickListener);
		
		idField = (EditText) findViewById(R.id.et_id_password_search_id);
		passwordField = (EditText) findViewById(R.id.et_id_password_search_password);
		confirmField = (EditText) findViewById(R.id.et_id_password_search_confirm_password);
		// setFilters replaces any filters the layout declared for this field with
		// VersionUtil.inputFilter alone.
		confirmField.setFilters(new InputFilter[] {VersionUtil.inputFilter});
		clearButton = (Button) findViewById(R.id.btn_id_password_search_clear);
		clearButton.setOnClickListener(clickListener);
		
		nameField = (EditText) findViewById(R.id.et_id_password_search_id_v2);
		citizenField = (EditText) findViewById(R.id.et_id_password_search_password_v2);
		phoneField = (EditText) findViewById(R.id.et_id_password_search_phone_v2);
		sponsorField = (EditText) findViewById(R.id.et_id_password_search_sponsor_v2);

		submitButton = (Button) findViewById(R.id.btn_id_password_search_submit_v2);
		submitButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Yes/No dialog whose code 100 matches the onResult case that calls syncFields.
	 */
	final void showErrorDialog(final String message){
		ConfirmDialog alertdialog = new ConfirmDialog(IDNPasswordSearch.this);
		alertdialog.setListener(this);
		alertdialog.show();
		alertdialog.setContent(IDNPasswordSearch.this.getString(R.string.str_alert_title),
				message,
				IDNPasswordSearch.this.getString(R.string.str_btn_yes),
				IDNPasswordSearch.this.getString(R.string.str_btn_no), true, true, 100, 0);
	}
	/**
	 * idValue is reset to empty. Then idField text goes to passwordValue, passwordField text to
	 * nameValue and confirmField text to phoneValue, all before searchTask starts.
	 */
	final void startSearch() {
		idValue="";
		passwordValue=idField.getText().toString();
		nameValue=passwordField.getText().toString();
		phoneValue=confirmField.getText().toString();
		ProgressTask.runWithProgressMessage(this, searchTask, getResources().getString(R.string.str_progress_message));
	}
	
	final void validateAndSearch() {
		idValue=nameField.getText().toString();
		passwordValue=citizenField.getText().toString();
		nameValue=phoneField.getText().toString();
		citizenValue=sponsorField.getText().toString().trim();
		// Because of the trim, an id made only of spaces counts as missing.
		if(idValue!=null&&!"".equals(idValue.trim())){
			//input id
			if((passwordValue==null||"".equals(passwordValue.trim()))&&(citizenValue==null||"".equals(citizenValue.trim()))){
				ConfirmDialog alertdialog = new ConfirmDialog(this);
				alertdialog.setListener(this);
				alertdialog.show();
				alertdialog.setContent(getString(R.string.str_alert_title),
						getString(R.string.str_password_reset_form_35),
						getString(R.string.str_btn_yes),
						getString(R.string.str_btn_no), true, false, 9, 0);
			}else if(citizenValue!=null&&!"".equals(citizenValue.trim())&&!CommonUtils.isValidEmail(citizenValue)){
				ConfirmDialog alertdialog = new ConfirmDialog(this);
				alertdialog.setListener(this);
				alertdialog.show();
				alertdialog.setContent(getString(R.string.str_alert_title),
						getString(R.string.str_password_reset_form_36),
						getString(R.string.str_btn_yes),
						getString(R.string.str_btn_no), true, false, 9, 0);
			}else{
				ProgressTask.runWithProgressMessage(this, verifyTask, getResources().getString(R.string.str_progress_message));	
			}
			
		}else{
			//null id
			ConfirmDialog alertdialog = new ConfirmDialog(this);
			alertdialog.setListener(this);
			alertdialog.show();
			alertdialog.setContent(getString(R.string.str_alert_title),
					getString(R.string.str_input_id),
					getString(R.string.str_btn_yes),
					getString(R.string.str_btn_no), true, false, 9, 0);
		}
	}
	
	/**
	 * Its code 8 matches the onResult case that runs startSendTask with idValue and sponsorValue.
	 */
	final void showConfirmDialog(){
		ConfirmDialog alertdialog = new ConfirmDialog(this);
		alertdialog.setListener(this);
		alertdialog.show();
		alertdialog.setContent(getString(R.string.str_alert_title),
				getString(R.string.input_password_email),
				getString(R.string.str_btn_yes),
				getString(R.string.str_btn_no), true, true, 8, 0);
	}
	
	final void close(){
		finish();
	}
	/**
	 * Refreshes the three values exactly as startSearch does, then copies the first group's id and
	 * password text into citizenField and phoneField.
	 */
	private void syncFields(){
		passwordValue=idField.getText().toString();
		nameValue=passwordField.getText().toString();
		phoneValue=confirmField.getText().toString();
		citizenField.setText(passwordValue);
		phoneField.setText(nameValue);
	}
	/**
	 * Only codes 8 and 100 act. Code 9, used by the validation dialogs, and any other code fall
	 * through to the default case, which does nothing.
	 */
	@Override
	public void onResult(int result) {
		switch(result){
		case 8:
			startSendTask(idValue,sponsorValue);
			break;
		case 100:
			syncFields();
			break;
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static reference is assigned before super.onCreate, so it is already set while the
		// layout is being built.
		currentActivity = IDNPasswordSearch.this;
		context=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_login);
		initViews();
		// Runs on every onCreate, including recreation after a configuration change, so the toast
		// can appear again.
		showHint();
		// Registration with AppConfig puts this screen in the set that Join's back handler closes
		// through finishAllActivities.
		AppConfig.getInstance().addActivity(this);
	}
	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
}
