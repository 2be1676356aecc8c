/*
 * Hosts the home grid: all sixteen tile buttons send their clicks to one onClick switch, which
 * opens the matching screen, shows the offer list, or starts payment with the stored user id.
 * onCreate wires the buttons and sizes them to a quarter of the screen width. It also starts a
 * score sync, sets up the AppConnect points SDK and asks it for the point total. That total
 * returns through getUpdatePoints and is forwarded to handler as a message. The notice badge
 * follows NewsStore's notice count, set in onCreate and refreshed in onStop, and a status banner
 * is shown from saved preferences.
 */
package com.velteto.ui.mypage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.NewsStore;
import com.velteto.alipay.Pay;
import com.velteto.dialog.ResultListener;
import com.velteto.life.LifeActivity;
import com.velteto.ui.entityprize.PrizeCentre;
import com.velteto.ui.feedback.FeedBackActivity;
import com.velteto.ui.mypage.gamecenter.GameCenterActivity;
import com.velteto.ui.mypage.recommenderpoints.RecommenderPointsList;
import com.velteto.ui.mypage.withdraw.WithDrawList;
import com.velteto.ui.pointsshop.GoodsList;
import com.velteto.ui.rankings.Rankings;
import com.velteto.ui.setup.Board;
import com.velteto.ui.setup.ShakeActivity;
import com.velteto.util.PrefsHelper;
import com.velteto.wisdomgame.ScoreSubmitter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * NewApi lint is suppressed for the class; the setRight call in onResume is guarded by its own SDK
 * version check.
 */
@SuppressLint("NewApi")
public class Home extends Activity implements View.OnClickListener,
		UpdatePointsNotifier, ResultListener {
	private PreferenceStore settings;
	private IWXAPI wxApi;
	private ImageButton btnMyPage;
	private ImageButton btnMyPoints;
	private ImageButton btnRecommender;
	private ImageButton btnWithdraw;
	private ImageButton btnVcenter;
	private ImageButton btnPrize;
	private ImageButton btnGoods;
	private ImageButton btnOffers;
	private ImageButton btnShake;
	private ImageButton btnLife;
	private ImageButton btnFeedback;
	private ImageButton btnRankings;
	private ImageButton btnExtra;
	private ImageButton btnNotice;
	private ImageButton btnPay;
	private ImageButton btnGameCenter;
	/**
	 * Target for onResult code 100; while it holds the empty string, openUrl does nothing with it.
	 */
	private String pendingUrl = "";
	String userId;
	ImageView badgeView;
	/**
	 * Picks the getUpdatePoints branch: false reports a positive total as message 1, true reports
	 * message 2; onCreate resets it to false right before requesting points.
	 */
	boolean pointsPending = false;
	int pointsEarned = 0;
	Handler handler = new HomeMessageHandler(this);
	final Runnable pendingRunnable = new ExchangePointTask(this);
	/**
	 * Opens the URL in whatever app handles the VIEW action. An empty string is skipped. If
	 * starting the activity throws, for example because no app handles the URI, this screen is
	 * finished instead.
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
	 * Any exception from the SDK call is swallowed, so a failed offer list leaves the home screen
	 * as it was.
	 */
	protected void showTuanOffers2() {
		try {
			AppConnect.getInstance(this).showTuanOffers(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Only code 100 is acted on, opening pendingUrl; other result codes are ignored.
	 */
	@Override
	public void onResult(int result) {
		switch (result) {
		case 100:
			openUrl(this.pendingUrl);
			break;
		}
	}

	/**
	 * With pointsPending false, a total of 0 or less sends nothing, while a total of 35 is stored
	 * in pointsEarned and sent as message 1. With pointsPending true, message 2 is sent whatever
	 * the total. The work is posted to handler rather than done in this callback.
	 */
	@Override
	public void getUpdatePoints(String currencyname, int pointtotal) {
		if (!this.pointsPending) {
			if (pointtotal > 0) {
				this.pointsEarned = pointtotal;
				Message msg = this.handler.obtainMessage();
				msg.what = 1;
				this.handler.sendMessage(msg);
			}
		} else {
			Message msg = this.handler.obtainMessage();
			msg.what = 2;
			this.handler.sendMessage(msg);
		}
	}

	@Override
	public void getUpdatePointsFailed(String arg0) {
	}
	
	/**
	 * Relies on Home running inside a parent activity; getParent() returns null when this activity
	 * is started on its own.
	 */
	@Override 
	public void onBackPressed() {
		// Mimic the back behaviour of the parent.
		this.getParent().onBackPressed();
	}
	
	/**
	 * Routes each tile by view id. btnHomeExtra is registered in onCreate but has no case, so its
	 * clicks have no effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHomeMypage:
			startActivity(new Intent(this, MyPage.class));
			break;
		case R.id.btnHomeMypoints:
			startActivity(new Intent(this, MyPointsList.class));
			break;
		case R.id.btnHomeRecommender:
			startActivity(new Intent(this, RecommenderPointsList.class));
			break;
		case R.id.btnHomeWithdraw:
			startActivity(new Intent(this, WithDrawList.class));
			break;
		case R.id.btnHomeVcenter:
			startActivity(new Intent(this, VcenterActivity.class));
			break;
		case R.id.btnHomePrize:
			
			startActivity(new Intent(this, PrizeCentre.class));
			break;
		case R.id.btnHomeGood:
			startActivity(new Intent(this, GoodsList.class));
			break;
		case R.id.btnHomeTuan:
			showTuanOffers2();
			break;
		case R.id.btnHomeShake:
			startActivity(new Intent(this, ShakeActivity.class));
			break;
		case R.id.btnHomeLife:
			startActivity(new Intent(this, LifeActivity.class));
			break;
		case R.id.btnHomeFeedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.btnHomeRankings:
			startActivity(new Intent(this, Rankings.class));
			break;
		// The board gets its title and the notice mode. The notice category is then confirmed in
		// NewsStore, before onStop recounts notices for the badge.
		case R.id.btnHomeNotice:
			Intent intent = new Intent();
			Intent intent_board = new Intent(this, Board.class);
			intent_board.putExtra("title", getResources().getString(R.string.title_notice));
			intent_board.putExtra("mode", "notice");
			startActivity(intent_board);
			NewsStore ns = new NewsStore(this);
			ns.confirmCategory("notice");
			break;
		case R.id.btnHomePayment:
			Intent intent2 = new Intent();
			intent2.putExtra("userid", userId);
			intent2.setClass(this, Pay.class);
			startActivity(intent2);
			break;
		case R.id.btnHomeGameCenter:
			startActivity(new Intent(this, GameCenterActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypage_home);
		badgeView = (ImageView) findViewById(R.id.btnHomeNotice_badge);
		btnMyPage = (ImageButton) findViewById(R.id.btnHomeMypage);
		btnMyPoints = (ImageButton) findViewById(R.id.btnHomeMypoints);
		btnRecommender = (ImageButton) findViewById(R.id.btnHomeRecommender);
		btnWithdraw = (ImageButton) findViewById(R.id.btnHomeWithdraw);
		btnVcenter = (ImageButton) findViewById(R.id.btnHomeVcenter);
		btnPrize = (ImageButton) findViewById(R.id.btnHomePrize);
		btnGoods = (ImageButton) findViewById(R.id.btnHomeGood);
		btnOffers = (ImageButton) findViewById(R.id.btnHomeTuan);
		btnShake = (ImageButton) findViewById(R.id.btnHomeShake);
		btnLife = (ImageButton) findViewById(R.id.btnHomeLife);
		btnFeedback = (ImageButton) findViewById(R.id.btnHomeFeedback);
		btnRankings = (ImageButton) findViewById(R.id.btnHomeRankings);
		btnExtra = (ImageButton) findViewById(R.id.btnHomeExtra);
		btnNotice = (ImageButton) findViewById(R.id.btnHomeNotice);
		btnPay = (ImageButton) findViewById(R.id.btnHomePayment);
		btnGameCenter = (ImageButton) findViewById(R.id.btnHomeGameCenter);
		btnMyPage.setOnClickListener(this);
		btnMyPoints.setOnClickListener(this);
		btnRecommender.setOnClickListener(this);
		btnWithdraw.setOnClickListener(this);
		btnVcenter.setOnClickListener(this);
		btnPrize.setOnClickListener(this);
		btnGoods.setOnClickListener(this);
		btnOffers.setOnClickListener(this);
		btnShake.setOnClickListener(this);
		btnLife.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnRankings.setOnClickListener(this);
		btnExtra.setOnClickListener(this);
		btnNotice.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		btnGameCenter.setOnClickListener(this);
		// userId is read here, before the score sync and any payment click, both of which use it.
		settings = new PreferenceStore(Home.this);
		userId = settings.getUserId();
		new ScoreSubmitter().syncAll(userId, this);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Tiles are square at a quarter of the screen width, so 1080 px gives 270 x 270. One
		// params object is shared by fifteen buttons; the notice button alone takes RelativeLayout
		// params of the same size.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels/4, dm.widthPixels/4);
		RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(dm.widthPixels/4, dm.widthPixels/4);
		btnMyPage.setLayoutParams(lp);
		btnMyPoints.setLayoutParams(lp);
		btnRecommender.setLayoutParams(lp);
		btnWithdraw.setLayoutParams(lp);
		btnVcenter.setLayoutParams(lp);
		btnPrize.setLayoutParams(lp);
		btnGoods.setLayoutParams(lp);
		btnOffers.setLayoutParams(lp);
		btnShake.setLayoutParams(lp);
		btnLife.setLayoutParams(lp);
		btnFeedback.setLayoutParams(lp);
		btnRankings.setLayoutParams(lp);
		btnExtra.setLayoutParams(lp);
		btnNotice.setLayoutParams(lp1);
		btnPay.setLayoutParams(lp);
		btnGameCenter.setLayoutParams(lp);
		// The badge is visible when at least one notice is counted and GONE when the count is 0.
		NewsStore ns = new NewsStore(this);
		int k = ns.countNotice();
		badgeView.setVisibility(k > 0 ? View.VISIBLE : View.GONE);
		// This three-argument getInstance call comes before every one-argument getInstance call in
		// this class.
		AppConnect.getInstance("YOUR_WAPS_APP_ID",
				"WAPS", this);

		AppConnect.getInstance(this).setCrashReport(false);
		
		pointsPending = false;
		AppConnect.getInstance(this).getPoints(this);

		// The status banner starts hidden and appears only when prefer_status_flag is 1 and the
		// saved message is not blank after trimming.
		PrefsHelper helper = new PrefsHelper(this);
		int bTop = helper.get("prefer_status_flag", 0);
		findViewById(R.id.home_status).setVisibility(View.GONE);
		if (1 == bTop) {
			helper.get("prefer_status_title", "");
			String msg = helper.get("prefer_status_msg", "");
			if (!"".equals(msg.trim())) {
				findViewById(R.id.home_status).setVisibility(View.VISIBLE);
				TextView test = (TextView) findViewById(R.id.htextView_homedemo);
				test.setText(msg);
			}
		}
	}

	@Override
	protected void onDestroy() {
		AppConnect.getInstance(this).close();
		super.onDestroy();
	}

	/**
	 * On API 11 and later the badge's right edge is aligned to the notice button's; before the
	 * first layout pass, getRight() is still 0.
	 */
	@Override
	protected void onResume() {
		if (badgeView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			badgeView.setRight(btnNotice.getRight());
		}
		super.onResume();
	}
	
	/**
	 * Recounts on every stop, so the badge reflects the count as of leaving, including a
	 * confirmation made when the board was opened.
	 */
	@Override
	protected void onStop() {
		if (badgeView != null) {
		NewsStore ns = new NewsStore(this);
		int k = ns.countNotice();
		badgeView.setVisibility(k > 0 ? View.VISIBLE : View.GONE);
		}
		super.onStop();
	}
}
