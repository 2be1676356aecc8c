package com.velteto.ui.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.EVTALIA.score.ScoreStore;
import com.baidu.mobads.appoffers.OffersManager;
import com.melvoTec.w.CreditManager;
import com.my.own.OmListener;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CommonUtils;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.vk.adplatform.AdCallback;
import com.vk.adplatform.AdSdk;

import java.util.ArrayList;

import net.miidiwall.SDK.AdWall;
import net.miidiwall.SDK.IAdWallGetPointsNotifier;
import net.miidiwall.SDK.IAdWallSpendPointsNotifier;
import net.youmi.android.appoffers.CheckStatusNotifier;

/**
 * 积分墙中心: the menu opens the offer walls; when the user comes back, the points earned in each
 * opened wall are spent there and exchanged into the member's points on the server.
 */
public class VcenterActivity extends Activity implements AdCallback, CheckStatusNotifier,
		IAdWallSpendPointsNotifier, IAdWallGetPointsNotifier, OmListener {
	static CreditManager wall;
	String userId;
	String deviceId;
	/** Appended to every exchange request. */
	String queryParams = "";
	String orderParams = "";
	String scoreEarned = "0";
	String creditSpent = "0";
	String adWallSpent = "0";
	String jifenPoints = "0";
	String youmiSpent = "0";
	String baiduSpent = "0";
	String zamadSpent = "0";
	String spentPoints = "0";
	Handler messageHandler = new VcenterMessageHandler(this);
	Handler unusedHandler = new Handler();
	/** Walls opened since the last return, by wall number (see actionFor). */
	boolean[] pendingRewards = new boolean[14];
	/** From the point-wall config: per menu entry, is_use and the wall number. */
	String[] taskAvailability = new String[14];
	String[] taskCodes = new String[14];
	ArrayList itemList;
	boolean needsRefresh = false;
	boolean offersReady = false;
	boolean adLoaded = false;
	ProgressDialog loadingDialog;
	ProgressDialog waitDialog;
	SharedPreferences prefs;
	DialogCountdownTimer countDownTimer;
	int offersPointsValue = 0;
	/** Reads the vk wall's points; the callbacks below spend them. */
	Runnable vkTask = new Runnable() {
		public void run() {
			AdSdk.getInstance(VcenterActivity.this).loadAds(VcenterActivity.this, VcenterActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vcoincenter);
		VcenterMenuClickListener listener = new VcenterMenuClickListener(this);
		int[] ids = { R.id.wall_cancel, R.id.app_offers_button, R.id.account_offers_button, R.id.wall_ad_button,
				R.id.zuhin_button, R.id.sevencell_offer_button, R.id.vk_reward_button, R.id.huiyun_offer_button,
				R.id.baidu_reward_button, R.id.wall_info, R.id.youmi_reward_button, R.id.appbox_offer_button,
				R.id.app_recommend_btn, R.id.web_ad_button };
		for (int id : ids)
			findViewById(id).setOnClickListener(listener);
		userId = new PreferenceStore(this).getUserId();
		deviceId = CommonUtils.getDeviceId(this);
		queryParams = "&imei=" + deviceId + "&simulator=" + getDeviceType();
		prefs = getSharedPreferences("vcenter", MODE_PRIVATE);
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage(getString(R.string.loading));
		waitDialog.show();
		new Thread(new PointWallLoader(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			needsRefresh = false;
			messageHandler.sendEmptyMessage(15);
		}
		if (pendingRewards[1]) {
			pendingRewards[1] = false;
			messageHandler.sendEmptyMessage(10);
		}
		if (pendingRewards[7] && wall != null) {
			pendingRewards[7] = false;
			int credit = wall.getTotalCredit();
			if (credit > 0 && wall.minusCredit(credit)) {
				creditSpent = "" + credit;
				startTaskById(7);
			}
		}
		if (pendingRewards[9]) {
			pendingRewards[9] = false;
			new PointsPostRunnable(this).run();
		}
		if (pendingRewards[10]) {
			pendingRewards[10] = false;
			AdWall.getPoints(this);
		}
		if (pendingRewards[12]) {
			pendingRewards[12] = false;
			offersPointsValue = OffersManager.getPoints(this);
			if (offersPointsValue > 0)
				OffersManager.subPoints(this, offersPointsValue);
		}
		if (pendingRewards[13]) {
			pendingRewards[13] = false;
			ScoreStore store = new ScoreStore(this);
			int score = (int) store.getScore();
			if (score > 0 && store.consume(score) == score) {
				spentPoints = "" + score;
				startTaskById(13);
			}
		}
		pendingRewards[4] = false;
	}

	/** 1 on an emulator, else 0. */
	final int getDeviceType() {
		if (deviceId == null || deviceId.equals("000000000000000") || Build.MODEL.equals("sdk")
				|| Build.MODEL.equals("google_sdk"))
			return 1;
		return 0;
	}

	/** Task id n sends exchange code 0(n+1); 1 confirms the wall points. */
	final void startTaskById(int id) {
		Runnable task = null;
		switch (id) {
		case 1:
			task = new ConfirmPointRunnable(this);
			break;
		case 4:
			task = new PointExchange005Runnable(this);
			break;
		case 7:
			task = new PointExchange008Runnable(this);
			break;
		case 8:
			task = new PointExchange009Runnable(this);
			break;
		case 9:
			task = new PointExchange010Runnable(this);
			break;
		case 10:
			task = new PointExchange009AltRunnable(this);
			break;
		case 11:
			task = new PointExchange012Runnable(this);
			break;
		case 12:
			task = new CodeOnePointExchangeTask(this);
			break;
		case 13:
			task = new CodeTwoPointExchangeTask(this);
			break;
		}
		if (task != null)
			ProgressTask.runWithProgressDialog(this, task, true, getString(R.string.ad_loading));
	}

	/** Opens the wall that the config puts under menu entry index, if it is in use. */
	final void handleTaskCode(int index) {
		OfferAction action = null;
		if ("1".equals(taskAvailability[index]) && taskCodes[index] != null)
			action = actionFor(taskCodes[index]);
		if (action == null)
			ToastUtils.showToastDuration(this, getString(R.string.vcenter_wall_closed), false);
		else
			action.perform();
	}

	private OfferAction actionFor(String code) {
		switch (Integer.parseInt(code)) {
		case 1:
			return new YoumiOffersAction(this);
		case 3:
			return new OpenInterstitialAction(this);
		case 4:
			return new OpenAdActivityAction(this);
		case 7:
			return new CreditListAction(this);
		case 8:
			return new ZhuamobOfferAction(this);
		case 9:
			return new JuziOffersAction(this);
		case 10:
			return new AdWallOffersAction(this);
		case 12:
			return new BaiduOffersAction(this);
		case 13:
			return new ScoreAction(this);
		}
		return null;
	}

	final void showRewardNotice() {
		new AlertDialog.Builder(this).setMessage(R.string.vcenter_reward_notice)
				.setPositiveButton(R.string.dialog_btn_ok, null).show();
	}

	final void initSdks() {
		AdSdk.initWithParams(this, "YOUR_VK_APP_CODE", "YOUR_VK_APP_KEY", "vcenter", userId);
		AdSdk.getInstance(this).startPolling(getApplicationContext());
		wall = new CreditManager(this, "YOUR_CREDIT_APP_KEY");
		wall.inits();
		com.dradalio.main.AppConnect.getInstance(this, userId);
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void post(int what, Object obj) {
		Message msg = messageHandler.obtainMessage(what, obj);
		messageHandler.sendMessage(msg);
	}

	/** vk: the wall's points were read; they are spent next (message 8). */
	public void onPointsUpdated(int num) {
		post(8, num);
	}

	public void getUpdatePointsFailed(String sErrorMessage) {
		post(8, 0);
	}

	/** vk: the points were spent; they are exchanged next (message 9). */
	public void onStatusChanged(int status) {
		post(9, status);
	}

	public void onError(String status) {
		post(1, status);
		post(8, 0);
	}

	public void onMessage(String status) {
		post(1, status);
	}

	/** Youmi: its wall opens only when offers are enabled for this app. */
	public void onCheckStatusResponse(Context context, boolean isAppInvalid, boolean isOffersEnabled) {
		offersReady = !isAppInvalid && isOffersEnabled;
	}

	public void onCheckStatusConnectionFailed(Context context) {
		offersReady = false;
	}

	/** Miidi: the wall's points were read; they are spent there next (message 5). */
	public void onReceivePoints(String currencyName, int pointTotal) {
		post(5, pointTotal);
	}

	public void onFailReceivePoints() {
	}

	/** Miidi: the points were spent there; they are exchanged next (message 13). */
	public void onSpendPoints(String currencyName, int pointTotal) {
		post(13, Integer.valueOf(adWallSpent));
	}

	public void onFailSpendPoints() {
	}

	/** Zhuamob: points earned in its wall are exchanged (message 4). */
	public void onOmPoints(int points) {
		if (points > 0) {
			jifenPoints = "" + points;
			messageHandler.sendEmptyMessage(4);
		}
	}
}
