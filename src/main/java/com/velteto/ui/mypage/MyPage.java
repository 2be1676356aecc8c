/*
 * Shows the user's account page. Each onResume calls loadData, which rereads the user id and runs
 * dismissRunnable under a loading dialog. PointManager is built with loadHandler. showResult
 * either renders the point total as digit images across twelve slots or toasts an error, then
 * closes the dialog. Dialog results arrive through onResult, which opens VcenterActivity or
 * pendingUrl, and the recommend panel's visibility comes from a saved flag.
 */
package com.velteto.ui.mypage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.setup.Board;
import com.velteto.util.CommonUtils;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

/**
 * HandlerLeak lint is suppressed here and on loadHandler, which is constructed with this activity.
 */
@SuppressLint("HandlerLeak")
public class MyPage extends Activity implements ResultListener {
	TextView nicknameText;
	TextView pointsText;
	TextView frozenText;
	TextView balanceText;
	TextView rankText;
	ImageView levelIcon;
	ImageView avatarView;
	ImageView vipView;
	TextView totalPointsText;
	TextView recommendText;
	TextView levelText;
	PointManager pointsLoader;
	Handler handler = new Handler();
	ProgressDialog progressDialog;
	Context context;
	ImageView digitSlot0;
	ImageView digitSlot1;
	ImageView digitSlot2;
	ImageView digitSlot3;
	ImageView digitSlot4;
	ImageView digitSlot5;
	ImageView digitSlot6;
	ImageView digitSlot7;
	ImageView digitSlot8;
	ImageView digitSlot9;
	ImageView digitSlot10;
	ImageView digitSlot11;
	LinearLayout recommendLayout;
	Button exchangeButton;
	Button withdrawButton;
	String userId;
	private PreferenceStore session;
	MyPageButtonListener clickListener;
	private String pendingUrl = "";
	String withdrawAmount = "";
	/**
	 * opType 1 builds a DigitImageDisplay over the twelve digit slots and shows PointManager's
	 * current point. Any other value toasts the unknown-error string. The progress dialog is
	 * dismissed in both cases, if one exists.
	 */
	final void showResult(int opType, String reason) {
		switch(opType){			
		case 1:
			DigitImageDisplay util = new DigitImageDisplay(context, digitSlot0, digitSlot1, digitSlot2, digitSlot3, digitSlot4, digitSlot5, digitSlot6, digitSlot7, digitSlot8, digitSlot9, digitSlot10, digitSlot11);
			util.showAmount(this.pointsLoader.getPoint());
			break;
		default:
			ToastUtils.showToast(context, getResources().getString(R.string.message_unknown_erro));
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new MyPageHandler(this);

	MyPageTouchListener touchListener;

	/**
	 * The touch and click listeners must already exist, or null listeners are set on the view.
	 */
	private void bindClicks(View target) {
		// 触摸焦点变化
		target.setOnTouchListener(this.touchListener);
		target.setOnClickListener(this.clickListener);
	}
	/**
	 * An empty URL is skipped; if no app can take the VIEW intent, the exception finishes this
	 * page.
	 */
	private void openUrl(String url) {
		try {
			if (!url.equals("")) {
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(url)));
			}
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Levels are zero-based while the drawables count from 1, so level 0 shows avatar_level_1 and
	 * level 9 shows avatar_level_10. Any other value, negatives included, hides the icon with GONE
	 * just after it was made visible.
	 */
	final void showLevelIcon(int lvl) {
		levelIcon.setVisibility(View.VISIBLE);
		switch (lvl) {
		case 0:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_1));
			break;
		case 1:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_2));
			break;
		case 2:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_3));
			break;
		case 3:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_4));
			break;
		case 4:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_5));
			break;
		case 5:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_6));
			break;
		case 6:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_7));
			break;
		case 7:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_8));
			break;
		case 8:
			levelIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.avatar_level_9));
			break;
		case 9:
			levelIcon
					.setImageDrawable(getResources().getDrawable(
							R.drawable.avatar_level_10));
			break;
		default:
			levelIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * The listeners are created first because bindClicks hands them straight to the panel.
	 */
	private void setupRecommendPanel() {
		touchListener = new MyPageTouchListener(this);
		clickListener = new MyPageButtonListener(this);
		recommendLayout = (LinearLayout) findViewById(R.id.myPageRecommendPanel);
		this.bindClicks(recommendLayout);
		updateRecommendVisibility();
	}
	/**
	 * All twelve slots start INVISIBLE, keeping their space in the layout until showResult hands
	 * them to DigitImageDisplay.
	 */
	private void bindDigitViews() {
		digitSlot0 = (ImageView) findViewById(R.id.myPageDigitImg0);
		digitSlot1 = (ImageView) findViewById(R.id.myPageDigitImg1);
		digitSlot2 = (ImageView) findViewById(R.id.myPageDigitImg2);
		digitSlot3 = (ImageView) findViewById(R.id.myPageDigitImg3);
		digitSlot4 = (ImageView) findViewById(R.id.myPageDigitImg4);
		digitSlot5 = (ImageView) findViewById(R.id.myPageDigitImg5);
		digitSlot6 = (ImageView) findViewById(R.id.myPageDigitImg6);
		digitSlot7 = (ImageView) findViewById(R.id.myPageDigitImg7);
		digitSlot8 = (ImageView) findViewById(R.id.myPageDigitImg8);
		digitSlot9 = (ImageView) findViewById(R.id.myPageDigitImg9);
		digitSlot10 = (ImageView) findViewById(R.id.myPageDigitImg10);
		digitSlot11 = (ImageView) findViewById(R.id.myPageDigitImg11);

		digitSlot0.setVisibility(View.INVISIBLE);
		digitSlot1.setVisibility(View.INVISIBLE);
		digitSlot2.setVisibility(View.INVISIBLE);
		digitSlot3.setVisibility(View.INVISIBLE);
		digitSlot4.setVisibility(View.INVISIBLE);
		digitSlot5.setVisibility(View.INVISIBLE);
		digitSlot6.setVisibility(View.INVISIBLE);
		digitSlot7.setVisibility(View.INVISIBLE);
		digitSlot8.setVisibility(View.INVISIBLE);
		digitSlot9.setVisibility(View.INVISIBLE);
		digitSlot10.setVisibility(View.INVISIBLE);
		digitSlot11.setVisibility(View.INVISIBLE);
	}

	/**
	 * The panel is hidden first and shown only when the stored total-point-view value is exactly
	 * "1".
	 */
	private void updateRecommendVisibility() {
		PreferenceStore Session = new PreferenceStore(this);

		String cc = Session.getTotalPointView();
		String ce = Session.getWithdraw();
		this.recommendLayout.setVisibility(View.GONE);
		if (cc.equals("1"))
			this.recommendLayout.setVisibility(View.VISIBLE);
		if (ce.equals("1")) {
		}
	}

	final void openTotalPointBoard() {
		Intent intent = new Intent(this.context, Board.class);
		intent.putExtra("mode", "total_point");
		startActivity(intent);
	}

	/**
	 * Runs only when CommonUtils.isDailyCheckDue allows it for these two preference keys. A null
	 * or blank amount shows nothing. Otherwise commas are stripped and the value truncated, so
	 * "1,234.56" becomes 1234 for the countdown text. Parse or dialog errors are swallowed. The
	 * dialog's listener is this activity, so its buttons report through onResult.
	 */
	final void showWithdrawTip() {
		if (!CommonUtils.isDailyCheckDue(this, "prefer_withdrawIstip1",
				"prefer_withdrawIstip1_isfirst"))
			return;
		try {
			if ((this.withdrawAmount == null)
					|| ("".equals(this.withdrawAmount.trim())))
				return;
			this.withdrawAmount = this.withdrawAmount.replaceAll(",", "");
			int tiptitle = (int) Double.parseDouble(this.withdrawAmount);

			ConfirmDialog confirmdialog = new ConfirmDialog(this);
			confirmdialog.setListener(this);
			confirmdialog.show();
			confirmdialog.setContent(getString(R.string.withdraw_tip),
					CommonUtils.getCountdownText(this, tiptitle),
					getString(R.string.dialog_btn_ok),
					getString(R.string.try_again), true, true, 2, 0);
		} catch (Exception e) {
		}
	}

	public void refresh() {
		loadData();
	}

	/**
	 * Code 2 opens VcenterActivity and code 100 opens pendingUrl; other codes do nothing.
	 */
	@Override
	public void onResult(int whichOne) {
		switch (whichOne) {
		case 2:
			startActivity(new Intent(this, VcenterActivity.class));
			break;
		case 100:
			openUrl(this.pendingUrl);
			break;
		}
	}

	/**
	 * Rereads the user id on each call and keeps the returned dialog, so showResult and onStop can
	 * dismiss it.
	 */
	public void loadData() {
		userId = new PreferenceStore(context).getUserId();
		this.progressDialog = ProgressTask.runWithProgressDialog(this,
				this.dismissRunnable, true, this.getResources().getString(
						R.string.message_loading));
	}

	/**
	 * context is set before the PreferenceStore here and DigitImageDisplay later use it. The digit
	 * views are bound before onResume can lead to showResult.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypage_index);
		context = this;
		pointsLoader = new PointManager(this, loadHandler);
		levelIcon = (ImageView) findViewById(R.id.icon_mypage_memlevel);
		levelIcon.setVisibility(View.INVISIBLE);
		session = new PreferenceStore(context);
		nicknameText = (TextView) findViewById(R.id.text_mypage_nickname);
		pointsText = (TextView) findViewById(R.id.text_my_points);
		frozenText = (TextView) findViewById(R.id.text_my_frozen);
		balanceText = (TextView) findViewById(R.id.text_current_balance);
		rankText = (TextView) findViewById(R.id.text_ranking);
		avatarView = (ImageView) findViewById(R.id.logo_mypage_userimage);
		vipView = (ImageView) findViewById(R.id.logo_mypage_vip);
		totalPointsText = (TextView) findViewById(R.id.text_total_points);
		recommendText = (TextView) findViewById(R.id.text_recommend_count);
		levelText = (TextView) findViewById(R.id.text_level);
		bindDigitViews();
		setupRecommendPanel();
		withdrawButton = (Button) findViewById(R.id.myPageWithDraw);
		exchangeButton = (Button) findViewById(R.id.myPageExchange);
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
		withdrawButton.setOnClickListener(new WithdrawClickListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	/**
	 * Dismissing here keeps a loading dialog from staying attached after the page leaves the
	 * screen.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Handed to ProgressTask by loadData; it is set with the other field initialisers, before
	 * onCreate and so before the first onResume.
	 */
	final Runnable dismissRunnable = new PointXmlLoader(this);
}
