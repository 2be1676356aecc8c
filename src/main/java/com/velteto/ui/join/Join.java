/*
 * Login entry screen. It wires the register, find-password and license-link views to listener
 * objects that receive this activity, and exposes methods to open registration, search and Splash.
 * handleResult maps a result code to the next step. Code 1 opens Splash and finishes this screen.
 * Codes 2 and 3 show a toast and clear both fields. Pressing back finishes this screen and every
 * activity registered with AppConfig.
 */
package com.velteto.ui.join;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.ui.Splash;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.applist.AppList;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

@SuppressLint("HandlerLeak")
public class Join extends Activity {
	EditText idField;
	EditText passwordField;
	String savedId;
	String savedPassword;
	Context context;
	/**
	 * Follows the same pattern as the other screens: set in onCreate, and cleared in onDestroy
	 * only if it still refers to this instance.
	 */
	public static Activity currentActivity;
	ProgressDialog progressDialog;
	PointManager pointManager;
	@SuppressLint("HandlerLeak")
	Handler handler =new JoinHandler(this);
	@Override
	public void onBackPressed() {
		// Back does not return to an earlier registered screen. AppConfig is asked to finish all
		// registered activities as well.
		finish();
		AppConfig.getInstance().finishAllActivities();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		currentActivity = Join.this;
		context=this;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.join);
		// Both static loaded flags are reset to false on every creation of this screen.
		AdList.initialLoaded=false;
		AppList.dataLoaded=false;
		AppConfig.getInstance().addActivity(this);
		
		idField = (EditText) findViewById(R.id.et_join_id);
		// setFilters replaces any filters from the layout with VersionUtil.inputFilter alone.
		idField.setFilters(new InputFilter[] {VersionUtil.inputFilter});
		passwordField = (EditText) findViewById(R.id.et_join_password);
		Button registerButton=(Button) findViewById(R.id.btn_join_register);
		registerButton.setOnClickListener(new RegisterClickListener(this));
        Button findPasswordButton = (Button) findViewById(R.id.btn_join_find_id_password);
        findPasswordButton.setOnClickListener(new FindPasswordClickListener(this));
        
        TextView licenseLink=(TextView)findViewById(R.id.tv_join_license_link);
        licenseLink.setOnClickListener(new LicenseLinkListener(this));
	}

	/**
	 * Codes other than 1, 2 and 3 are ignored. Clearing the fields after a refusal or failure
	 * leaves the form empty for the next attempt.
	 */
	final void handleResult(final int resultCode,final String message){
		switch(resultCode){
		case 1://login success
			openSplash();
			
			break;
		case 2://login refused
			ToastUtils.showToast(this, getResources().getString(R.string.user_id_unavailable));
			clearFields();
			break;
		case 3://login fail
			ToastUtils.showToast(this, getResources().getString(R.string.str_progress_login_fail));
			clearFields();
			break;
			 
		default:
			break;
		}
	}

	final void openSearch(){ 
		Intent i = new Intent(context,IDNPasswordSearch.class); 
		startActivity(i);
	}
	private void clearFields(){
		idField.setText("");
		passwordField.setText("");
	}
	private void openSplash(){
		
		Intent i = new Intent(context, Splash.class);
		startActivity(i);
		// Finishing after starting Splash removes this screen from the back stack, so back from
		// Splash does not return here.
		finish();
	}
	
	final void openRegisterStep0(){
		Intent intent = new Intent(context, Join_v2_step0.class);
		// The flag is sent as the int 1.
		intent.putExtra("isregister", 1);
		startActivity(intent);
		}
	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
}
