package com.velteto.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.device.store.NewsStore;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.adwishlist.AdListWish;
import com.velteto.ui.mypage.Home;
import com.velteto.ui.pointsshop.VipGoodsList;
import com.velteto.ui.setup.Setup;
import com.velteto.util.DbHandler;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;
import com.vk.adplatform.AdSdk;

import java.io.File;

/**
 * 主界面：首页、广告、心愿、设置、VIP商城五个标签
 */
public class Main extends TabActivity implements ResultListener {

	// 返回键：为 false 时再按一次退出，2 秒后由 MainHandler 复位
	boolean ready = true;
	String updateUrl;
	File downloadFolder;
	File apkFile;
	LinearLayout badgeView;
	TextView badgeCount;

	final Handler handler = new MainHandler(this);
	final Handler updateHandler = new MainUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);
		AppConfig.getInstance().addActivity(this);

		this.downloadFolder = new File(Environment.getExternalStorageDirectory(), "download");
		this.apkFile = new File(this.downloadFolder, "vrking.apk");

		TabHost tabHost = getTabHost();
		addTab(tabHost, "home", icon(R.drawable.main_tab_home, R.string.main_tab_home), Home.class);
		// 广告标签带角标：本次下载的广告数
		addTab(tabHost, "adlist", new BadgeLayout(this, this, R.drawable.main_tab_adlist, countAds()), AdList.class);
		addTab(tabHost, "wish", icon(R.drawable.main_tab_wish, R.string.main_tab_wish), AdListWish.class);
		addTab(tabHost, "setup", icon(R.drawable.main_tab_setup, R.string.main_tab_setup), Setup.class);
		addTab(tabHost, "vip", icon(R.drawable.main_tab_vip, R.string.main_tab_vip), VipGoodsList.class);
		tabHost.setCurrentTab(0);

		// 有未确认的公告时显示
		if (new NewsStore(this).countAlert() > 0)
			startActivity(new Intent(this, Alert.class));

		// 检查新版本，结果以 "url|title|pkg|ver|desc|interval|type" 交给 MainUpdateHandler
		AdSdk.getInstance(this).fetchWallUpdate(this, 0L, new MainUpdateReporter(this));
	}

	private void addTab(TabHost tabHost, String tag, View indicator, Class target) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator)
				.setContent(new Intent(this, target)));
	}

	private View icon(int picId, int label) {
		TextView view = new TextView(this);
		view.setBackgroundResource(picId);
		view.setText(label);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/*
	 * 本次启动已下载的广告数
	 */
	private int countAds() {
		int count = 0;
		DbHandler db = DbHandler.getInstance(this);
		if (!db.openReadable())
			return count;
		Cursor cursor = db.query("SELECT count(*) FROM AD");
		if (cursor != null) {
			if (cursor.moveToFirst())
				count = cursor.getInt(0);
			cursor.close();
		}
		db.close();
		return count;
	}

	@Override
	public void onBackPressed() {
		if (this.ready) {
			this.ready = false;
			ToastUtils.showToast(this, getString(R.string.tip_press_again_leave));
			this.handler.sendEmptyMessageDelayed(0, 2000L);
		} else {
			finish();
			AppConfig.getInstance().finishAllActivities();
		}
	}

	/*
	 * 更新对话框：确定(2)下载新版本
	 */
	@Override
	public void onResult(int id) {
		if (id == 2) {
			new ApkDownloadTask(this).execute(new String[] { this.updateUrl });
		}
	}

	final void installDownloadedApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	static String getVersionName(Context context) {
		return VersionUtil.getVersionName(context);
	}
}
