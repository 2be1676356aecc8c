/*
 * Drives the physical-prize wheel screen. onCreate binds the activity_entity_prize layout, sends
 * every click to a single PrizeClickListener4 and loads data with PrizeInfoTask4 behind a loading
 * dialog; reloadData does the same with PrizeRequestTask4. spinTo turns a result index into either
 * a no-prize dialog for -2 or -1 or a four-second rotation of the wheel image to that slot, with a
 * PrizeAnimationListener4 attached. The two prize dialogs show prizeStore's message, and onResult
 * opens EntityPrizeDetails on 100, the code showConfirmDialog gives its dialog. The listener,
 * handler and task objects each get this activity and use its package-private fields.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

/**
 * 实物，转盘旋转
 *
 */
public class EntityPrize4 extends Activity implements ResultListener {
	
	ImageView wheelImage;
	private LinearLayout topLayout;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout rootLayout;
	
	TextView titleText;
	private TextView headerText;
	TextView stateText;
	TextView countText;
	
	private Button backButton;
	Button spinButton;
	private Button helpButton;
	
	PrizeClickListener4 clickHandler;
	PrizeHandler4 dataListener;
	
	PrizeDetail prizeStore;
	PrizeInfo prizeLoader;
	
	ProgressDialog loadingDialog;
	String title;
	String userId;
	String prizeCode;
	String prizeName;
	String prizeType;
	
	Intent launchIntent;
	/**
	 * Resting slot of the wheel: 0 until the first spin, and left unchanged by the -2 and -1
	 * results.
	 */
	private int selectedIndex;
	/**
	 * Angle the next rotation starts from, set at the start of each spinTo call.
	 */
	private int rotationStart;

	/**
	 * Builds the listeners with this activity before onCreate attaches them. The default userId is
	 * overwritten by initFromIntent, and becomes null if the intent has no userid extra.
	 */
	public EntityPrize4() {
		clickHandler = new PrizeClickListener4(this);
		dataListener = new PrizeHandler4(this);
		launchIntent = new Intent();
		userId = "13000000000";
	}

	/**
	 * 根据传入的intent初始化界面信息。
	 */
	private void initFromIntent() {
		Intent intent = this.getIntent();
		userId = intent.getStringExtra("userid");
		title = intent.getStringExtra("title");
		// Writes into headerText at once, so this must run after the views are looked up in
		// onCreate.
		headerText.setText(title);
		loadingDialog = ProgressTask.runWithProgressDialog(this,new PrizeInfoTask4(this), true, getResources().getString(R.string.loading));
	}
	
	/**
	 * 显示读取进度对话框并重新请求数据。
	 */
	final void reloadData(){
		// The new dialog replaces the one stored by initFromIntent in loadingDialog.
		loadingDialog = ProgressTask.runWithProgressDialog(this,new PrizeRequestTask4(this), true, getResources().getString(R.string.loading));
	}
	
	/**
	 * 开始旋转指针动画
	 *
	 *@param index 停留的索引
	 */
	final void spinTo(int index){
		// Computed from the previous slot before the switch can overwrite it; for example, resting
		// at index 5 gives a start of 180 degrees.
		rotationStart=selectedIndex*36;
		// -2 and -1 show a no-prize dialog and re-enable the controls, leaving the wheel where it
		// rests; any other value is used as the slot index.
		switch (index) {
		
		case -2:
			ConfirmDialog sorryDialog=new ConfirmDialog(this);
			sorryDialog.setResultListener(this);
			sorryDialog.show();
			sorryDialog.setContent(this.getString(R.string.system_hit_text), this.getString(R.string.sorry_not_lucky),
					this.getString(R.string.join_next_time), this.getString(R.string.join_ok), true,false,9,0);
			// These results start no animation, so the controls are set clickable again before
			// returning.
			spinButton.setClickable(true);
			leftLayout.setClickable(true);
			rightLayout.setClickable(true);
			return;
			
		case -1:
			ConfirmDialog notGetPrizeDialog=new ConfirmDialog(this);
			notGetPrizeDialog.setResultListener(this);
			notGetPrizeDialog.show();
			notGetPrizeDialog.setContent(this.getString(R.string.system_hit_text), this.getString(R.string.sorry_not_get_prize),
					this.getString(R.string.join_next_time), this.getString(R.string.join_ok), true,false,9,0);
			spinButton.setClickable(true);
			leftLayout.setClickable(true);
			rightLayout.setClickable(true);
			return;

		default:
			// Stored first, so both the rotation below and the next call's start angle use this
			// slot.
			selectedIndex=index;
			break;
		}
		// -2 and -1 have already returned above; other negative indexes skip the animation.
		if(selectedIndex>-1){
				// Ends at 1440 degrees (four turns) plus 36 per slot. For example, from slot 5 to
				// slot 2 it turns from 180 to 1512, and fillAfter holds it at 1512, which sits at
				// 72 degrees, the next rotationStart.
				RotateAnimation rotate=new RotateAnimation(rotationStart, 1440+selectedIndex*36, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setDuration(4000);
				rotate.setInterpolator(new AccelerateDecelerateInterpolator());
				rotate.setFillAfter(true);
				rotate.setAnimationListener(new PrizeAnimationListener4(this));
				wheelImage.startAnimation(rotate);
			}
		}
	
	/**
	 * 弹出奖品信息提示对话框。
	 */
	final void showPrizeMessage(){
		ConfirmDialog dialog=new ConfirmDialog(this);
		dialog.setResultListener(this);
		dialog.show();
		// prizeStore must already hold the prize; the trailing 9 and 0 are the same arguments the
		// no-prize dialogs use.
		dialog.setContent(this.getString(R.string.system_hit_text), prizeStore.getMessage(),this.getString(R.string.join_next_time),this.getString(R.string.join_ok),true,false,9,0);
	}

	/**
	 * 中奖，确认是否直接订货
	 */
	final void showConfirmDialog() {
		ConfirmDialog dialog=new ConfirmDialog(this);
		dialog.setResultListener(this);
		dialog.show();
		// Passes 100 where the other dialogs pass 9, together with a second true and the
		// make-prize and cancel labels; onResult reacts only to 100.
		dialog.setContent(this.getString(R.string.system_hit_text), prizeStore.getMessage(),this.getString(R.string.make_prize_now),this.getString(R.string.cancel),true,true,100,0);
	}

	@Override
	public void onResult(int result) {
		switch (result) {
		//确认直接下单，跳转到奖品详情界面
		case 100:
			// The details screen gets the not-collected state, so it shows its confirm and cancel
			// buttons, along with the tid and a page address built from prizeStore's prize id.
			Intent intent=new Intent();
			intent.setClass(this, EntityPrizeDetails.class);
			intent.putExtra("userid",userId);
			intent.putExtra("state", this.getString(R.string.prize_state_not_get));
			intent.putExtra("tid", prizeStore.getTid());
			intent.putExtra("url", "http://app.example/mobile/shop/get_prize_info.php?prizeid="+prizeStore.getPrizeId());
			this.startActivity(intent);
			break;
		default:
			break;
		}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_entity_prize);
		
		wheelImage=(ImageView)this.findViewById(R.id.wheel_image);
		backButton=(Button)this.findViewById(R.id.back_button);
		rootLayout=(LinearLayout)this.findViewById(R.id.root_layout);
		helpButton=(Button)this.findViewById(R.id.help_button);
		leftLayout=(LinearLayout)this.findViewById(R.id.wheel_left_layout);
		rightLayout=(LinearLayout)this.findViewById(R.id.wheel_right_layout);
		titleText=(TextView)this.findViewById(R.id.entity_prize_title);
		stateText=(TextView)this.findViewById(R.id.entity_prize_state);
		countText=(TextView)this.findViewById(R.id.spin_remain_count);
		headerText=(TextView)this.findViewById(R.id.entity_prize_header_text);
		spinButton=(Button)this.findViewById(R.id.spin_button);
		topLayout=(LinearLayout)this.findViewById(R.id.entity_top_layout);
		
		topLayout.setOnClickListener(clickHandler);
		spinButton.setOnClickListener(clickHandler);
		backButton.setOnClickListener(clickHandler);
		helpButton.setOnClickListener(clickHandler);
		leftLayout.setOnClickListener(clickHandler);
		rightLayout.setOnClickListener(clickHandler);
		
		// Called only after all views are bound and listeners set, since it writes to headerText.
		initFromIntent();
		AppConfig.getInstance().addActivity(this);
	
	}

	@Override
	protected void onStart() {
		// Every start, including a return from the details screen, leaves the spin button and side
		// layouts clickable.
		spinButton.setClickable(true);
		leftLayout.setClickable(true);
		rightLayout.setClickable(true);
		super.onStart();
	}
}
