package com.velteto.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.device.store.MessageXml;
import com.velteto.util.CryptoHelper;
import com.velteto.util.ApiResponse;
import com.velteto.util.PostTask;
import com.velteto.util.StringHelper;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;
import com.velteto.adpoints.PreferenceStore;

@SuppressLint("HandlerLeak")
public class CallEndAd extends Activity {
	
	Context context;
	String callType;
	int adListId;
	String userId;
	String lineNumber;
	String incomingNumber;
	long callTime;
	String version;
	String uuid;
	String postData;
	
	ImageView adImage;
	Button endButton;
	TextView countdownText;
	
	ProgressDialog progressDialog;
	PostTask poster;
	
	CallEndClickListener clickListener;

	CountDownTimer countdown;
	final Handler handler = new Handler();
	int retryCount = 0;
	int errorCount = 0;
	
	long lastBackTime;
	long backPressTime;
	boolean backPressed;
	
	int delaySeconds = 0;
	private int isAutoIssue = 0;
	private boolean backEnabled = true;
	
	//集成异步线程提交接口
	final Runnable requestTask = new WishRequest(this);
	
	//集成异步任务返回数据处理类
    @SuppressLint("HandlerLeak")
	Handler messageHandler = new EndHandler(this);
	
	final void showEnded() {
		endButton.setVisibility(View.GONE);
		countdownText.setText(getResources().getString(R.string.text_ended));
	}
	
	final void endCall() {
		countdown.cancel();
		showEnded();
		postData = "desc=" + CryptoHelper.encrypt(this, new MessageXml(this, userId, uuid, 2, adListId,
				lineNumber, incomingNumber, callTime, version).buildXml());
		new Thread(requestTask).start();
	}
	
	final void showResult(String result) {
		String message;
		ApiResponse response = new ApiResponse(result);
		boolean shouldClose;
		switch(response.getCode()) {
		case 1:
			shouldClose = true;
			message = response.getMessage();
			break;
		default:
			shouldClose = false;
			message = getResources().getString(R.string.tip_upove_wish_failure);
			break;
		}
		if(shouldClose) {
			ToastUtils.showToast(this, message);
			finish();
		}
		else {
			ToastUtils.showToast(this, message + "\n" + getResources().getString(R.string.tip_upove_wish_retry));
			uploadWish();
		}
	}
	
	private void startCountdown() {
		if(delaySeconds <= 0) {
			delaySeconds = 10;
		}
		if(delaySeconds > 50) {
			delaySeconds = 50;
		}
		countdown = new CallCountdown(this, delaySeconds * 1000, 1000);
		countdown.start();
		lastBackTime = System.currentTimeMillis();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_end);
		//锁屏时显示并点亮屏幕
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
			| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		context = this;
		readIntent();
		initViews();
		startCountdown();
		AppConfig.getInstance().addActivity(this);
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		callType = intent.getStringExtra("call");
		isAutoIssue = intent.getIntExtra("isauto_issue", 0);
		adListId = intent.getIntExtra("adlistId", 0);
		userId = intent.getStringExtra("userid");
		lineNumber = intent.getStringExtra("lineNumber");
		incomingNumber = intent.getStringExtra("incomingNumber");
		callTime = intent.getLongExtra("calltime", 0);
		version = intent.getStringExtra("version");
		uuid = intent.getStringExtra("uuid");
		delaySeconds = intent.getIntExtra("delaytime", 10);
		PreferenceStore preferenceStore = new PreferenceStore(this);
		delaySeconds = StringHelper.parseIntOrZero(preferenceStore.getIssueAdDelayTime());
	}
	
	private void initViews() {
		clickListener = new CallEndClickListener(this);
		adImage = (ImageView) findViewById(R.id.imageAd);
		adImage.setImageBitmap(FileStorage.loadBitmapFromFile(context, callType));
		endButton = (Button) findViewById(R.id.btnEndCall);
		endButton.setOnClickListener(clickListener);
		endButton.setVisibility(isAutoIssue > 0 ? View.GONE : View.VISIBLE);
		countdownText = (TextView) findViewById(R.id.textContent);
	}
	
	@Override
	public void onBackPressed() {
		if(backEnabled && isAutoIssue != 1) {
			backPressTime = System.currentTimeMillis();
			if(backPressTime - lastBackTime > 2000) {
				backPressed = false;
			}
			if(backPressed) {
				finish();
			}
			else {
				backPressed = true;
				lastBackTime = System.currentTimeMillis();
				ToastUtils.showToast(this, getResources().getString(R.string.tip_press_again_leave));
			}
		}
	}

	private void uploadWish() {		
		poster = new PostTask(
			messageHandler, 
			"http://api.example/mobile/app/insert_wish_new.php".toString(), 
			postData, 
			30); 
		poster.setMessage(getResources().getString(R.string.tip_sending_wish));	
		poster.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		if(countdown != null) {
			countdown.cancel();
		}
		if(poster != null) {
			poster.cancel();
		}
	}
}
