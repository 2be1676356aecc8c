/*
 * Shows the daily prize wheel. onCreate binds the views, hides the draw button and starts
 * PrizeInfoLoader under a progress dialog; PrizeHandler later shows the wheel image, points and
 * spins and reveals the button. A draw runs PrizeDrawLoader, whose result code reaches startSpin
 * through PrizeHandler message 2, and SpinAnimationListener shows the prize dialog when the spin
 * stops. The loaders, listeners and handler all read and write this activity's package-private
 * fields.
 */
package com.velteto.ui.prize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;

public class Prize extends Activity implements ResultListener{
	Button drawButton;
	ImageView wheelImage;
	TextView timesText;
	TextView pointsText;
	TextView tipText;
	
	/**
	 * The start angle of the next spin is the previous stop sector times 36 degrees, so each spin
	 * starts from where the wheel last came to rest.
	 */
	private int baseAngle;
	String userId = "";
	
	String domain = ".shopnet.example";		// AES加密的域名
	
	private Button closeButton;
	
	int times;
	int limitNums;
	String[] timesParts;
	String[] pointsParts;
	PrizeItemParser prizeInfo;
	/**
	 * Holds the last draw result parsed by PrizeDrawLoader. startSpin, showPrizeDialog and
	 * SpinAnimationListener read it.
	 */
	PlaceParser prize;
	ProgressDialog progressDialog;
	PrizeHandler handler;
	private LinearLayout payLayout;
	
	String imageName = "";
	
	/**
	 * The sector the wheel stops on, 0 to 9, for ten sectors of 36 degrees each. It starts at 0.
	 */
	private int sector;			// 扇区
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_prize);		// 设置视图
		
		drawButton = (Button)findViewById(R.id.draw);
		wheelImage = (ImageView)findViewById(R.id.wheel);			// 转盘图片
		timesText = (TextView)findViewById(R.id.times);				// 次数
		pointsText = (TextView)findViewById(R.id.points);			// V分
		tipText = (TextView)findViewById(R.id.tips);				// 提示
		
		handler = new PrizeHandler(this);
		
		// The button stays hidden until PrizeHandler message 1 has the prize data, so a draw
		// cannot start before prizeInfo is set.
		drawButton.setVisibility(Button.INVISIBLE);
		
		AppConfig.getInstance().addActivity(this);
		
		loadPrizeData();
		
		closeButton = (Button)findViewById(R.id.close);
		payLayout = (LinearLayout)findViewById(R.id.points_layout);
		
		payLayout.setOnClickListener(new PayClickListener(this));
		
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		// 转盘按钮单击事件侦听器
		drawButton.setOnClickListener(new DrawClickListener(this));
		
		
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void loadPrizeData() {
		// The user id from the launching intent goes into every server request and into the
		// PrizeTimes file name.
		userId = getIntent().getStringExtra("userid");				// 获得通用参数
		progressDialog = ProgressTask.runWithProgressDialog(Prize.this,
				new PrizeInfoLoader(Prize.this), true,
				getResourceString(R.string.please_wait));
	}
	
	final void showPrizeDialog() {						// 显示中奖对话框
		// Returns without showing a dialog when the draw result has no description.
		if (prize.getResult().getDesc() == null || prize.getResult() == null) return;			// 信息不够 返回
		ConfirmDialog dialog = new ConfirmDialog(Prize.this);
		dialog.setListener(Prize.this);
		dialog.show();
		dialog.setContent(getString(R.string.congratulation), prize.getResult().getDesc(), getString(R.string.ok), getString(R.string.cancle), true, false, 9, 0);
	}
	
	public String getResourceString(int resId) {
		return getResources().getString(resId);
	}
	
	final void startSpin(int rs) {											// 转
		// baseAngle is taken from the old sector before the switch below picks a new one.
		baseAngle = sector * 36;
		// rs is the draw result code. Codes -1 and -2 show a dialog and re-enable the button
		// without spinning. Codes 0 to 6 choose the stop sector; codes 3, 4 and 5 pick one of two
		// sectors by whether the current millisecond count is even, so code 4 at an even
		// millisecond stops on sector 3. Any other code keeps the previous sector.
		switch (rs) {
			case -1:					// 次数用完了
				ConfirmDialog dialog = new ConfirmDialog(Prize.this);
				dialog.setListener(Prize.this);
				dialog.show();
				dialog.setContent(getString(R.string.congratulation), getString(R.string.draw_times_used_up), getString(R.string.ok), getString(R.string.cancle), true, false, 9, 0);
				drawButton.setClickable(true);
				return;
			case -2:					// V分不足
				ConfirmDialog d = new ConfirmDialog(Prize.this);
				d.setListener(Prize.this);
				d.show();
				d.setContent(getString(R.string.congratulation), getString(R.string.point_not_enough), getString(R.string.ok), getString(R.string.cancle), true, false, 9, 0);
				drawButton.setClickable(true);
				return;
			case 0:
				sector = 0;
				break;
			case 1:
				sector = 5;
				break;
			case 2:
				sector = 8;
				break;
			case 3:
				if (System.currentTimeMillis() % 2 == 0) {
					sector = 4;
				}
				else {
					sector = 1;
				}
				break;
			case 4:
				if (System.currentTimeMillis() % 2 == 0) {
					sector = 3;
				}
				else {
					sector = 9;
				}
				break;
			case 5:
				if (System.currentTimeMillis() % 2 == 0) {
					sector = 7;
				}
				else {
					sector = 2;
				}
				break;
			case 6:
				sector = 6;
				break;
		}
		// Example: going from sector 5 to sector 8, the wheel turns from 180 to 1440 + 288 = 1728
		// degrees, which is four full turns plus the target. It pivots on the image centre.
		if (sector > -1) {
			// 通过旋转角处理转动动画
			RotateAnimation animation = new RotateAnimation(baseAngle, 1440
					+ sector * 36, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// The spin lasts four seconds, easing in and out. Fill-after keeps the wheel at its
			// end angle, which matches the next spin's baseAngle modulo 360.
			animation.setDuration(4000);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setFillAfter(true);
			
			// 动画状态侦听
			animation.setAnimationListener(new SpinAnimationListener(this));
			
			wheelImage.startAnimation(animation);			// 开始动画
		}
	}
	
	@Override
	public void onResult(int result) {
		
	}
}
