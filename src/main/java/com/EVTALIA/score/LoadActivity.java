/*
 * A splash screen that spins a logo loaded from the point.png asset for three seconds, then a
 * Timer hands a ScoreActivity intent to StartActivityTask. onDestroy cancels the timer, so leaving
 * early drops the pending start.
 */
package com.EVTALIA.score;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载界面
 */
public class LoadActivity extends Activity {
	/** logo图标 */
	private Bitmap logoBitmap = null;
	private ImageView logoView;
	private RelativeLayout rootLayout;
	private Timer localTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// If the asset cannot be opened, the error is printed and logoBitmap stays null, so
			// the logo view is empty.
			InputStream logoStream = this.getResources().getAssets().open("point.png");
			logoBitmap = BitmapFactory.decodeStream(logoStream);
			logoStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 绘制主布局
		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rootLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rootLP.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.CENTER_VERTICAL);
		rootLayout.setLayoutParams(rootLP);
		rootLayout.setBackgroundColor(Color.parseColor("#E5E6E6"));
		setContentView(rootLayout);

		// 绘制logo
		logoView = new ImageView(this);
		RelativeLayout.LayoutParams logoLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoLP.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		logoLP.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		logoView.setLayoutParams(logoLP);
		logoView.setImageBitmap(logoBitmap);

		// The logo turns from 1080 to 0 degrees, three full turns, around its own centre (pivot
		// type 1 at 0.5, 0.5). The 3000 ms duration matches the timer delay, so the switch comes
		// as the spin ends.
		RotateAnimation localRotateAnimation = new RotateAnimation(1080.0F,
				0.0F, 1, 0.5F, 1, 0.5F);
		localRotateAnimation.setDuration(3000);
		logoView.setAnimation(localRotateAnimation);
		localRotateAnimation.startNow();
		rootLayout.addView(logoView);

		// 获得下一个活动的Intent
		Intent localIntent = new Intent();
		localIntent.setClass(this, ScoreActivity.class);
		// CLEAR_TOP means that if a ScoreActivity is already in the task, the activities above it
		// are cleared.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 使用定时器管理活动的跳转
		localTimer = new Timer();
		TimerTask localTimerTask = new StartActivityTask(this, localIntent);
		// The task fires once, on the Timer's own thread, after 3000 ms.
		localTimer.schedule(localTimerTask, 3000L);
	}

	@Override
	protected void onDestroy() {
		if (localTimer != null) {
			// Cancelling discards the scheduled task, so no ScoreActivity is started after this
			// screen is gone.
			localTimer.cancel();
		}
		super.onDestroy();
	}

}
