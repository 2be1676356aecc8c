package com.velteto.call;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.FileStorage;
import com.velteto.util.StringHelper;

public class CallService extends Service {
	
	View overlayView;
	ImageView imageView;
	TextView textView;
	int clickCount = 0;
	
	private int selectLayout(int layoutIndex) {
		int layoutId = R.layout.view_call_ad;
		switch(layoutIndex) {
		case 0:
			layoutId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? 
				R.layout.view_call_ad2 : R.layout.view_call_ad;
			break;
		case 1:
			layoutId = R.layout.view_call_ad;
			break;
		case 2:
			layoutId = R.layout.view_call_ad2;
			break;
		default:
			layoutId = R.layout.view_call_ad;
			break;
		}
		return layoutId;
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
		clickCount = 0;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();	
		clickCount = 0;
		int layoutType = 
			StringHelper.parseIntOrZero(FileStorage.readStringFromFile(this, "AdvertisementLocate"));
		layoutType = selectLayout(layoutType);
		overlayView = View.inflate(this, layoutType, null);
		overlayView.setOnTouchListener(new ServiceTouchListener(this));
		imageView = (ImageView) overlayView.findViewById(R.id.imageCallAd);
		textView = (TextView) overlayView.findViewById(R.id.textCallContent);
		textView.setVisibility(View.GONE);
		try {
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(overlayView, createLayoutParams());
		} 
		catch (Exception e) {}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeOverlay();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			String callType = intent.getStringExtra("call");
			imageView.setImageBitmap(FileStorage.loadBitmapFromFile(this, callType));	
		}
		catch (Exception e) {}
		return super.onStartCommand(intent, flags, startId);
	}
}
