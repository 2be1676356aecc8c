/*
 * Prize-wheel activity. onCreate binds the views, sends every click to one
 * EntityPrizeClickListener, and starts EntityPrizeInfoTask with the intent's user id and title.
 * startSpinLoader runs EntityPrizeLoadTask, and onSpinResult maps a result code to one of ten
 * 36-degree slots, then either spins the wheel there or shows a no-prize dialog. The last slot
 * persists across calls, and showConfirmDialog's action 100 makes onResult open EntityPrizeDetails
 * for prizeInfo.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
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

public class EntityPrize extends Activity implements ResultListener {
	
	/**
	 * Replaced in readIntentExtras by the "userid" extra, which is null when the intent lacks it.
	 */
	String userId = "13800000000";
	String prizeName;
	String title;
	String prizeId;
	String prizeCode;
	private Button spinButton;
	TextView nameView;
	TextView descView;
	private LinearLayout spinPanel;
	Button actionButton;
	LinearLayout leftPanel, rightPanel, container;
	TextView timeView;
	ImageView wheelImage;
	private TextView titleView;
	ProgressDialog loadingDialog;
	/**
	 * Slot 0 to 9 of the last spin; it persists so the next spin starts where the wheel stopped.
	 */
	private int resultIndex;
	private Button claimButton;
	PrizeInfo prizeRequest;
	PrizeDetail prizeInfo;
	/**
	 * Start angle of the next spin, derived from the previous resultIndex.
	 */
	private int targetAngle;
	EntityPrizeClickListener clickListener = new EntityPrizeClickListener(this);
	EntityPrizeMessageHandler callbackHandler = new EntityPrizeMessageHandler(this);
	Intent launchIntent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luckyspinner_y);
		wheelImage = (ImageView)findViewById(R.id.wheel_image);
		spinButton = (Button)findViewById(R.id.spin_button);
		container = (LinearLayout)findViewById(R.id.ls_wheel_container);
		claimButton = (Button)findViewById(R.id.retry_button);
		leftPanel = (LinearLayout)findViewById(R.id.bottom_left);
		rightPanel = (LinearLayout)findViewById(R.id.bottom_right);
		nameView = (TextView)findViewById(R.id.tv_prize_name);
		descView = (TextView)findViewById(R.id.prize_desc_text);
		timeView = (TextView)findViewById(R.id.retry_timer);
		titleView = (TextView)findViewById(R.id.tv_title);
		actionButton = (Button)findViewById(R.id.action_button);
		spinPanel = (LinearLayout)findViewById(R.id.ls_spinner_index);
		spinPanel.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		spinButton.setOnClickListener(clickListener);
		claimButton.setOnClickListener(clickListener);
		leftPanel.setOnClickListener(clickListener);
		rightPanel.setOnClickListener(clickListener);
		AppConfig.getInstance().addActivity(this);
		readIntentExtras();
	}
	
	private void readIntentExtras() {
		// Called from onCreate after titleView is bound, since this method sets the title text.
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		title = intent.getStringExtra("title");
		titleView.setText(title);
		loadingDialog = ProgressTask.runWithProgressDialog(this, new EntityPrizeInfoTask(this), true, getResources().getString(R.string.loading_s));
	}
	
	final void startSpinLoader() {
		loadingDialog = ProgressTask.runWithProgressDialog(this, new EntityPrizeLoadTask(this), true, getResources().getString(R.string.loading_s));
	}
	
	final void onSpinResult(int result) {
		// Computed before the switch, so it uses the previous slot: after slot 5 the next spin
		// starts at 180 degrees.
		targetAngle = resultIndex * (360 / 10);
		// Known codes map to fixed slots, and codes 2, 3 and 4 pick one of two slots by the parity
		// of the current millisecond; for example code 3 gives slot 3 at an even time and 9 at an
		// odd one. An unlisted code such as 5 leaves resultIndex unchanged, so the wheel stops on
		// the previous slot.
		switch (result) {
			case 0: resultIndex = 0; break;
			case 1: resultIndex = 5; break;
			case 2: resultIndex = System.currentTimeMillis() % 2 == 0 ? 4 : 1; break;
			case 3: resultIndex = System.currentTimeMillis() % 2 == 0 ? 3 : 9; break;
			case 4: resultIndex = System.currentTimeMillis() % 2 == 0 ? 2 : 7; break;
			case 6: resultIndex = 6; break;
			case 11: resultIndex = 8; break;
			// This path returns before any animation starts, so the controls are made clickable
			// again here.
			case -1: {
				ConfirmDialog dlg = new ConfirmDialog(this);
				dlg.setListener(this);
				dlg.show();
				dlg.setContent(getString(R.string.congratulations), getString(R.string.no_prizes_won), getString(R.string.ok), getString(R.string.cancel), true, false, 9, 0);
				actionButton.setClickable(true);
				leftPanel.setClickable(true);
				rightPanel.setClickable(true);
				return;
			}
			case -2: {
				ConfirmDialog dlg = new ConfirmDialog(this);
				dlg.setListener(this);
				dlg.show();
				dlg.setContent(getString(R.string.congratulations), getString(R.string.no_more_prizes), getString(R.string.ok), getString(R.string.cancel), true, false, 9, 0);
				actionButton.setClickable(true);
				leftPanel.setClickable(true);
				rightPanel.setClickable(true);
				return;
			}
		}
		if (resultIndex > -1) {
			float x = 0.5f;
			int y = 1;
			// Ends after four full turns plus 36 degrees per slot, so slot 9 stops at 1440 + 324 =
			// 1764. Pivot type 1 is RELATIVE_TO_SELF with 0.5 on both axes, so the wheel turns
			// about its center.
			RotateAnimation animation = new RotateAnimation(targetAngle, 1440 + (resultIndex * (360 / 10)), 1, x, y, x);
			animation.setDuration(4000);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			// Keeps the wheel at its end angle after the 4-second animation instead of snapping
			// back.
			animation.setFillAfter(true);
			animation.setAnimationListener(new PrizeAnimationListener(this));
			wheelImage.startAnimation(animation);
		}
	}

	/**
	 * Plain result dialog with action code 9, which onResult does not handle; the message comes
	 * from prizeInfo, so prizeInfo must be set first.
	 */
	final void showResultDialog() {
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setListener(this);
		dlg.show();
		dlg.setContent(getString(R.string.congratulations), prizeInfo.getMessage(), getString(R.string.ok), getString(R.string.cancel), true, false, 9, 0);
	}
	
	/**
	 * Offers details and claim buttons with action code 100, the one case that onResult handles.
	 */
	final void showConfirmDialog() {
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setListener(this);
		dlg.show();
		dlg.setContent(getString(R.string.congratulations), prizeInfo.getMessage(), getString(R.string.details_s), getString(R.string.claim_s), true, true, 100, 0);
	}
	
	@Override
	public void onResult(int action) {
		switch (action) {
			// Opens EntityPrizeDetails with the user id, the state text, the prize tid and a
			// prize-info URL keyed by the prize's place.
			case 100: {
				Intent intent = new Intent();
				intent.setClass(this, EntityPrizeDetails.class);
				intent.putExtra("userid", userId);
				intent.putExtra("state", getString(R.string.winprize));
				intent.putExtra("tid", prizeInfo.getTid());
				intent.putExtra("url", "http://service.example/mobile/app/get_prize_info.php?place="+prizeInfo.getPlace());
				startActivity(intent);
				break;
			}
		 }
	}

	@Override
	protected void onStart() {
		// Runs on every start, so returning from EntityPrizeDetails or another screen leaves the
		// controls clickable.
		actionButton.setClickable(true);
		leftPanel.setClickable(true);
		rightPanel.setClickable(true);
		super.onStart();
	}
}
