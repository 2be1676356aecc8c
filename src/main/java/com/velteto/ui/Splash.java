/*
 * Runs the launch sequence: onCreate starts AdService, scheduling its alarm once per process,
 * builds a PointManager that is handed updateHandler, and registers with WeChat. Result callbacks
 * then move through the steps: connect result 2 runs the info check, update result 2 uploads
 * stored ad records, the upload result picks ad loading, a countdown without ads or an exit, and
 * check result 1 compares client and server versions. A newer server version with a pending check
 * record opens a ConfirmDialog whose onResult starts the session or opens InstallPackage. Failure
 * codes show a toast and post SplashStarter after three seconds.
 */
package com.velteto.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.TimeIntervals;
import com.velteto.Advertisement.AdDisplayInfo;
import com.velteto.call.AdService;
import com.velteto.db.AdDatabase;
import com.velteto.adpoints.PointManager;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.device.store.AdRepository;
import com.velteto.device.store.NewsStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.applist.AppList;
import com.velteto.util.FileStorage;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用程序启动窗口
 * 
 */
@SuppressLint("HandlerLeak")
public class Splash extends Activity implements ResultListener {

	TextView versionLabel;
	PointManager connector;

	/**
	 * Replaced with a new random UUID each time startSession runs.
	 */
	public static UUID sessionId;

	private PreferenceStore deviceInfo;

	/**
	 * Set by startWithAds and startWithoutAds just before the countdown starts, recording which
	 * path led to it.
	 */
	boolean adsReady = false;
	Context appContext;

	CountDownTimer delayTimer;
	AlarmManager alarmManager;
	private IWXAPI wxApi;

	/**
	 * Static reference to the live Splash; onDestroy clears it only while it still points at the
	 * same instance.
	 */
	public static Activity currentActivity = null;

	// 更新处理类
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new SplashHandler(this);

	// 待提交的信息
	String uploadParams;

	/**
	 * Finishes this activity and then every activity registered with AppConfig; the back key ends
	 * here too.
	 */
	final void exitApp() {
		finish();
		AppConfig.getInstance().finishAllActivities();
	}

	private void startWithoutAds() {
		this.adsReady = false;
		startCountdown();
	}

	final void startWithAds() {

		this.adsReady = true;
		startCountdown();
	}

	/*
	 * 开始计时
	 */
	private void startCountdown() {
		recordLaunch();
		this.versionLabel.setText(getResources().getString(R.string.app_name)
				+ "v" + VersionUtil.getVersionName(this));

		// 获取启动延迟时间
		String sTime = this.connector.getPrefs().readValue(
				"SplashDelayTime");

		// SplashDelayTime counts seconds and is capped at 1, so a stored 5 becomes a 1000 ms timer
		// with 1000 ms ticks.
		int iTime = StringHelper.parseIntOrZero(sTime);
		if (iTime > 1) {
			iTime = 1;
		}
		this.delayTimer = new SplashTimer(this, iTime * 1000, 1000L);
		this.delayTimer.start();

	}

	/*
	 * 启动广告服务，首次启动时设置闹钟
	 */
	private void startAdService() {
		// AdService.b is a static flag, so the alarm is scheduled once per process while the
		// service itself is started on every launch.
		if (!AdService.b) {
			scheduleAlarm();
			AdService.b = true;
		}

		Intent localIntent = new Intent(this, AdService.class);

		startService(localIntent);
	}

	private void initViews() {
		this.versionLabel = ((TextView) findViewById(R.id.version));
		PreferenceStore devicePrefs = new PreferenceStore(this.appContext);

		// The connector is given updateHandler for its results, and it must exist before
		// startPointTasks and the prefix settings below.
		this.connector = new PointManager(this.appContext, this.updateHandler,
				2, devicePrefs.getUserId(), devicePrefs.getPassword());
		this.connector.getPrefs().saveValue("WILLNOT_CONNECT_NETWORK",
				getResources().getString(R.string.adNoPause));
		this.versionLabel.setText(getResources().getString(R.string.app_name)
				+ "v" + VersionUtil.getVersionName(this));
		this.connector.startPointTasks();
		devicePrefs.setMyPrefix(getResources().getString(
				R.string.txt_mypage_app_storage_my_prefix));
		devicePrefs.setPointPrefix(getResources().getString(
				R.string.txt_mypage_app_storage_point_prefix));
		devicePrefs.setListPrefix(getResources().getString(
				R.string.txt_mypage_app_storage_list_prefix));
	}

	private void initEmpty() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		this.appContext = this;
		currentActivity = this;

		// Resets the list screens' static flags so their data counts as not yet loaded after a
		// fresh launch.
		AdList.initialLoaded = false;
		AppList.dataLoaded = false;

		this.deviceInfo = new PreferenceStore(this.appContext);
		startAdService();
		AppConfig.getInstance().addActivity(this);

		initViews();

		initEmpty();
		initWeChatApi();

	}

	private void initWeChatApi() {

		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// 将该app注册到微信
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

	}

	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 时钟创建及启动
	 */
	public void scheduleAlarm() {

		this.alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		Intent localIntent = new Intent("android.alarm.demo.action");
		// 显式包名：API 26 起隐式广告不送达清单中的接收器；API 31 起须声明 FLAG_IMMUTABLE
		localIntent.setPackage(getPackageName());
		PendingIntent localPendingIntent = PendingIntent
				.getBroadcast(this, 0, localIntent, 268435456 | 67108864);

		// One-shot alarm due TimeIntervals.sessionTimeout milliseconds from now.
		this.alarmManager.set(0, TimeIntervals.sessionTimeout
				+ System.currentTimeMillis(), localPendingIntent);
	}

	@Override
	public void onBackPressed() {
		exitApp();
	}

	/*
	 * 确定按钮及退按钮的响应
	 */
	@Override
	public void onResult(int updateType) {
		// 0 starts the session, 2 opens the install screen; other codes are ignored.
		switch (updateType) {
		case 0:
			startSession();
			break;
		case 2:
			openInstallPackage();
			break;
		}

	}

	/*
	 * 打开安装页面并关闭当前窗口
	 */
	private void openInstallPackage() {
		Intent intent = new Intent(this.appContext, InstallPackage.class);
		this.appContext.startActivity(intent);

		// Finishing after the start keeps back navigation from returning to the splash.
		finish();
	}

	private void recordLaunch() {
		AdRepository adRepository = new AdRepository(this.appContext);
		// Stale rows are deleted before the next ad is selected.
		adRepository.deleteStale();
		logSessionEnd();
	}

	private void logSessionEnd() {
		AdRepository adRepository = new AdRepository(this.appContext);
		adRepository.selectNextAd();
	}

	/*
	 * 删除版本检查记录
	 */
	private void markUpdateShown() {
		NewsStore message = new NewsStore(this);

		message.deleteCheckVersion();
	}

	/*
	 * 读取更新说明并显示更新对话框
	 */
	private void showUpdateDialog() {
		// 获取版本更信息
		String content = FileStorage.readStringFromFile(this,
				"UpdateComment");
		ConfirmDialog cDialog = new ConfirmDialog(this);
		cDialog.setListener(this);
		cDialog.show();
		cDialog.setContent(getString(R.string.dialogTitle), content,
				getString(R.string.btnYes), getString(R.string.btnNo), true,
				true, 2, 0);

		// Removing the record makes countCheckVersion return 0 in checkVersion, so the same update
		// dialog is not offered again.
		markUpdateShown();

	}

	/*
	 * 提交相关执行代码
	 */
	final Runnable uploadTask = new SplashSubmitTask(this);

	/*
	 * 将已存储的广告记录提交到服务器
	 */
	private void uploadAdRecords() {
		try {
			AdDatabase db = new AdDatabase(this);
			// Counts the user's pending type-1 "collectads" records; with none, the upload is
			// skipped and runUpdateCheck runs directly.
			int adsCount = db.countAds(deviceInfo.getUserId(), 1,
					"collectads");

			if (adsCount <= 0) {
				// 无待提交记录：取服务器状态信息(get_info)后进入主界面
				runUpdateCheck();
			} else {
				List adDisplayInfo = db.queryAds(deviceInfo.getUserId(), 1,
						"collectads");

				if (adDisplayInfo != null && adDisplayInfo.size() > 0) {
					StringBuilder encryptData = new StringBuilder();

					byte[] adTitle = Base64.encodeToString(
							((AdDisplayInfo) adDisplayInfo.get(0)).getTitle()
									.getBytes(), 0).getBytes();
					byte[] maxPointsBytes = new StringBuilder(
							String.valueOf(((AdDisplayInfo) adDisplayInfo
									.get(0)).getMaxAge())).toString()
							.getBytes();

					int dataLength = adTitle.length;
					int pointsLength = maxPointsBytes.length;

					// 以第一条记录的ID为密钥对编码后的标题做异或处理
					byte[] encryptBytes = new byte[dataLength];
					int keyIndex = 0;

					// The key bytes repeat over the encoded title: a 2-byte key and a 5-byte title
					// give keyIndex values 0,1,0,1,0.
					for (int i = 0; i < dataLength; i++) {
						if (keyIndex >= pointsLength) {
							keyIndex = 0;
						}
						encryptBytes[i] = (byte) (adTitle[i] ^ maxPointsBytes[keyIndex]);
						keyIndex++;
					}

					// Decoded with the platform charset, then Base64-encoded again for the memid
					// parameter.
					String txAdTitle = new String(encryptBytes);
					JSONObject jsonField = null;
					JSONArray jsonArray = new JSONArray();

					// Each record becomes one JSON object whose adid, version, issuedate and uuid
					// come from the getters shown.
					for (int i = 0; i < adDisplayInfo.size(); i++) {
						AdDisplayInfo adinfo = (AdDisplayInfo) adDisplayInfo
								.get(i);

						jsonField = new JSONObject();
						jsonField.put("adid", adinfo.getMaxAge());
						jsonField.put("version", adinfo.getMessage());
						jsonField.put("issuedate", adinfo.getImageUrl());
						jsonField.put("uuid", adinfo.getButtonText());
						jsonArray.put(jsonField);
					}

					// 准备向服务器提交的参数
					this.uploadParams = "memid="
							+ Base64.encodeToString(txAdTitle.getBytes(), 0)
							+ "&data="
							+ Base64.encodeToString(jsonArray.toString()
									.getBytes(), 0) + "&type=1";

					ProgressTask.runWithProgressDialog(this, this.uploadTask,
							false, getString(R.string.loading_process));
					// Returns so that startWithAds below runs only when the query gave no rows.
					return;
				}
				// Reached when countAds was positive but queryAds returned null or an empty list.
				this.startWithAds();
			}
		} catch (Exception ex) {
			// Any failure while reading or encoding the records falls back to starting with ads.
			this.startWithAds();
		}
	}

	/*
	 * 连接结果处理
	 */
	final void handleConnectResult(int connectResultType, String result) {
		// Type 1 only refreshes the version label; type 2 also runs the info check.
		switch (connectResultType) {
		case 1:
			this.versionLabel.setText(getResources().getString(
					R.string.app_name)
					+ "v" + VersionUtil.getVersionName(this));
			break;
		case 2:
			this.versionLabel.setText(getResources().getString(
					R.string.app_name)
					+ "v" + VersionUtil.getVersionName(this));
			runUpdateCheck();
			break;
		}
	}

	/*
	 * 服务器更新处理
	 */
	final void handleUpdateResult(int UpdateResultType, String result) {
		switch (UpdateResultType) {
		case 1:
			this.versionLabel.setText(getResources().getString(
					R.string.app_name)
					+ "v" + VersionUtil.getVersionName(this));
			break;
		case 2:
			this.versionLabel.setText(getResources().getString(
					R.string.app_name)
					+ "v" + VersionUtil.getVersionName(this));
			uploadAdRecords();
			break;
		}
	}

	/*
	 * 提交结果处理
	 */
	final void handleUploadResult(int UploadResultType, String result) {
		// 1 starts ad loading, 2 starts the countdown without ads, 3 shows a toast and exits after
		// a delay.
		switch (UploadResultType) {
		case 1:
			this.versionLabel.setText(getResources().getString(
					R.string.app_name)
					+ "v" + VersionUtil.getVersionName(this));
			this.connector.startAdLoading();
			break;
		case 2:
			startWithoutAds();
			break;
		case 3:
			ToastUtils.showToast(this.appContext,
					getResources().getString(R.string.lb_no_get_more));
			scheduleExit();
			break;
		}
	}

	private void startSession() {
		sessionId = UUID.randomUUID();
		this.versionLabel.setText(getResources()
				.getString(R.string.lb_loadover));
		// Stops the connector's ads after the session ID and the loaded label are set.
		this.connector.stopAds();
	}

	/**
	 * 提交检查更新字符串的执行代码
	 */
	final Runnable checkTask = new SplashInfoSubmitter(this);

	/**
	 * 执行服务器连接并提交检查更新字符串
	 */
	private void runUpdateCheck() {
		ProgressTask.runWithProgressDialog(this, this.checkTask, false,
				getString(R.string.loading_process));
	}

	/**
	 * 比较客户端与服务器版本号，必要时显示更新对话框
	 */
	private void checkVersion() {
		PreferenceStore store = new PreferenceStore(this.appContext);
		String deviceClientVersion = store.getClientVersion();
		String serverVersion = store.getServerVersion();

		this.versionLabel.setText(getResources().getString(
				R.string.lb_checkupdate));

		// A comparison result of 0 or less, or no pending check record, skips the dialog and
		// starts the session.
		if ((VersionUtil.compareVersions(deviceClientVersion, serverVersion) <= 0)
				|| (new NewsStore(this.appContext).countCheckVersion() <= 0)) {


			startSession();
		} else {
			showUpdateDialog();
		}
	}

	/**
	 * 检查更新结果处理
	 * 
	 * @param UpdateCheckType
	 */
	final void handleCheckResult(int UpdateCheckType) {
		// Codes 2 and 3 show different toasts but both schedule SplashStarter; other codes do
		// nothing.
		switch (UpdateCheckType) {
		case 1:
			checkVersion();
			break;
		case 2:
			ToastUtils.showToast(this.appContext,
					getResources().getString(R.string.lb_cmm_no_check));
			scheduleExit();
			break;
		case 3:
			ToastUtils.showToast(this.appContext,
					getResources().getString(R.string.lb_no_get_more));
			scheduleExit();
			break;
		}
	}

	/**
	 * 3秒后执行 SplashStarter
	 */
	private void scheduleExit() {
		Handler h = new Handler();
		// Posted on a Handler bound to the calling thread's Looper, to run 3000 ms later.
		h.postDelayed(new SplashStarter(this), 3000L);
	}

}
