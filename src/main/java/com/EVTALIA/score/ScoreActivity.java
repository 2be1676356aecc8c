/*
 * The main points screen: a banner, two tabs over a ViewPager whose two pages come from
 * ScoreListController, and a half-width orange indicator bar under the tabs. On creation with no
 * session token yet, it starts AppInitializer with the stored app id and sets ScoreConfig.scale
 * from the recorded score. A receiver for package added and removed broadcasts is registered in
 * onStart and unregistered in onDestroy.
 */
package com.EVTALIA.score;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EVTALIA.config.AppConstants;
import com.EVTALIA.net.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends Activity {

	private List					pages;
	private LinearLayout	rootLayout;
	private TextView		recommendTab;
	private TextView		appsTab;
	/**
	 * These fields are package-private, so other classes in this package can reach them.
	 */
	ViewPager				viewPager;
	ImageView				indicator;
	int						pageCount;
	int						indicatorOffset		= 0;
	int						selectedIndex		= 0;

	private AppIdStore			configLoader;
	private ScoreRecorder			scoreProvider;
	private PackageAddedReceiver	packageReceiver		= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		configLoader = new AppIdStore(this);
		scoreProvider = new ScoreRecorder(this);
		String AppId = configLoader.read();
		// The session is fetched and the scale is set only while the static token is still null;
		// otherwise the existing ScoreConfig.scale is kept.
		if (AppInitializer.sessionToken == null) {
			new AppInitializer(this, AppId).fetchSession();
			Log.i("!!!!","this Q"+scoreProvider.getScore());
			// The stored score must be text that Double.parseDouble accepts, or onCreate throws
			// here.
			ScoreConfig.scale = Double.parseDouble(scoreProvider.getScore());
		}
		// 初始化数据
		String szPointRate = ScoreConfig.text;
		// 创建主布局
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(Color.parseColor("#E5E6E6"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rootLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootLP);
		setContentView(rootLayout);

		// 绘制Banner顶栏
		ScoreBanner header = new ScoreBanner(this, szPointRate);
		rootLayout.addView(header.build());

		// 绘制标签栏
		LinearLayout tabLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lpDiv = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, AppConstants.screenHeight(this) / 14);
		tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		tabLayout.setLayoutParams(lpDiv);
		// 绘制标签
		LinearLayout.LayoutParams tabtextViewLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		// Both tabs share these params with weight 1, so they split the bar width equally.
		tabtextViewLp.weight = 1.0f;
		tabtextViewLp.gravity = Gravity.CENTER;
		//热门推荐
		recommendTab = new TabTextView(this);
		recommendTab.setTextSize(15.0f);
		recommendTab.setText("热门推荐");
		recommendTab.setGravity(Gravity.CENTER);
		// Tab positions 0 and 1 follow the same order in which the two pages are added to the
		// pager.
		recommendTab.setOnClickListener(new TabClickListener(this, 0));
		recommendTab.setLayoutParams(tabtextViewLp);
		//精品应用
		appsTab = new TextView(this);
		appsTab.setTextSize(15.0f);
		appsTab.setText("精品应用");
		appsTab.setGravity(Gravity.CENTER);
		appsTab.setOnClickListener(new TabClickListener(this, 1));
		appsTab.setLayoutParams(tabtextViewLp);
		tabLayout.addView(recommendTab);
		tabLayout.addView(appsTab);
		rootLayout.addView(tabLayout);
		// 绘制Tab标签指示块
		indicator = new ImageView(this);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				AppConstants.screenWidth(this) / 2, 8);
		indicator.setScaleType(ImageView.ScaleType.MATRIX);
		indicator.setLayoutParams(lp2);
		indicator.setBackgroundColor(Color.parseColor("#fe7c00"));
		indicatorOffset = AppConstants.screenWidth(this) / 4;
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicator.setImageMatrix(matrix);
		rootLayout.addView(indicator);
		// 初始化主内容列表
		viewPager = new ViewPager(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Weight 1 makes the pager take the vertical space left under the banner, tabs and
		// indicator.
		lp.weight = 1.0f;
		viewPager.setLayoutParams(lp);
		viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
		rootLayout.addView(viewPager);
		Log.i("!!!!", "this is InitViewPager Method");
		ScoreListController listController = new ScoreListController(this);
		pages = new ArrayList();
		pages.add(listController.createFirstContainer());
		pages.add(listController.createSecondContainer());
		// 设置adapter
		viewPager.setAdapter(new PageAdapter(this, pages));
		// 切换显示第一屏
		viewPager.setCurrentItem(0);
		// 设置滑动事件
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering only when no receiver exists stops a second onStart from registering twice.
		// The receiver stays registered until onDestroy, not just until onStop.
		if (this.packageReceiver != null) {
			return;
		}
		this.packageReceiver = new PackageAddedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry package: URIs, and the filter matches them only with this data
		// scheme.
		filter.addDataScheme("package");
		this.registerReceiver( this.packageReceiver, filter);
	}
}
