/*
 * Activity for viewing and saving the user's contact details. onCreate finds the four text views
 * and two buttons, reads back_state and userid from the Intent and registers itself with
 * AppConfig. It then starts UserInfoLoadTask behind a progress dialog and attaches the shared
 * click listener to both buttons. showLoadingDialog runs UserInfoSaveTask the same way, and both
 * helpers keep their dialog in progressDialog.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;

public class UserInfoActivity extends Activity implements ResultListener{
    
    Button confirmButton, saveButton;
    /**
     * Created by the field initialisers, before onCreate runs, so it is bound to the activity
     * before any view exists.
     */
    UserInfoClickListener clickListener = new UserInfoClickListener(this);
    TextView nameText, phoneText, addressText, postcodeText;
    String backState = "", userId = "";
    ProgressDialog progressDialog;
    /**
     * Built in the field initialisers as well, holding this activity.
     */
    UserInfoMessageHandler handler = new UserInfoMessageHandler(this);
    ContactInfo userInfoHandler;
    
    private void showProgressDialog () {
        progressDialog = ProgressTask.runWithProgressDialog(this, new UserInfoLoadTask(this), true, getResources().getString(2131165242));
    }
    
    final void showLoadingDialog () {
        progressDialog = ProgressTask.runWithProgressDialog(this, new UserInfoSaveTask(this), true, getResources().getString(2131165242));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903135);
        
        nameText = (TextView) findViewById(2131361888);
        phoneText = (TextView) findViewById(2131361951);
        addressText = (TextView) findViewById(2131361955);
        postcodeText = (TextView) findViewById(2131361953);
        
        confirmButton = (Button) findViewById(2131362472);
        saveButton = (Button) findViewById(2131362475);
        
        Intent intent = getIntent();
        // This overwrites the "" initialiser and may be null. PrizeCentre's launch sets only
        // userid, while IndentClickListener sets "EntityPrizeIndent".
        backState = intent.getStringExtra("back_state");
        userId = intent.getStringExtra("userid");
        
        AppConfig.getInstance().addActivity(this);
        
        // Loading starts on every creation of the activity, before the buttons get their listener.
        showProgressDialog();

        confirmButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    /**
     * Empty: results passed to this listener are ignored.
     */
    @Override
    public void onResult(int result) {
    }

}
