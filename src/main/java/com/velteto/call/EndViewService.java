package com.velteto.call;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.FileStorage;

public class EndViewService extends Service {
	
	View overlayView;
	ImageView imageView;
	Button endButton;
	TextView textView;
	
	CountDownTimer countdown;
	EndViewClickListener clickListener;
	
	private int isAutoIssue = 0;
	
	private void addOverlay() {
		try {
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(overlayView, createLayoutParams());
		} 
		catch (Exception e) {}
	}
	
	private void startCountdown() {
		countdown = new EndViewCountdown(this, 5000, 1000);
		countdown.start();
	}
	
	private void initViews() {
		overlayView = View.inflate(this, R.layout.call_end, null);
		overlayView.setOnTouchListener(new EndViewTouchListener(this));
		clickListener = new EndViewClickListener(this);
		imageView = (ImageView) overlayView.findViewById(R.id.imageAd);
		endButton = (Button) overlayView.findViewById(R.id.btnEndCall);
		endButton.setOnClickListener(clickListener);
		endButton.setVisibility(isAutoIssue > 0 ? View.GONE : View.VISIBLE);
		textView = (TextView) overlayView.findViewById(R.id.textContent);
	}
	
	private WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ?
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : 
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		layoutParams.flags = 
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		  | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
		  | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		layoutParams.format = PixelFormat.TRANSPARENT;
		return layoutParams;
	}
	
	final void removeOverlay() {
		if(overlayView != null) {
			try {
				WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				windowManager.removeView(overlayView);	
				overlayView = null;
			}
			catch (Exception e) {}
		}
		stopSelf();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initViews();		
		addOverlay();	
		startCountdown();		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeOverlay();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			String callType = intent.getStringExtra("image");
			imageView.setImageBitmap(FileStorage.loadBitmapFromFile(this, callType));	
			isAutoIssue = intent.getIntExtra("isauto_issue", 0);
			endButton.setVisibility(isAutoIssue > 0 ? View.GONE : View.VISIBLE);
		}
		catch (Exception e) {}
		return super.onStartCommand(intent, flags, startId);
	}
}
