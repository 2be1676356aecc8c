/*
 * Shows the user's points history. onCreate registers the activity with AppConfig and binds the
 * header, history and footer panels and two tab buttons to shared touch and click listeners. It
 * then hides the digit slots, runs refreshRunnable under a loading dialog, and builds a
 * PointsListView backed by PointsAdapter. Page loads run loadRunnable under a progress message,
 * and both load methods are blocked while isBusy is set. The static pointsLoaded flag makes
 * onResume load only once per visible period.
 */
package com.velteto.ui.mypage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.mypage.mypoints.MyAdvertisement;
import com.velteto.ui.mypage.mypoints.PointsAdapter;
import com.velteto.ui.mypage.mypoints.PointsListView;
import com.velteto.util.ProgressTask;

import java.io.File;
import java.util.ArrayList;

public class MyPointsList extends Activity {
	ArrayList items;
	PointsListView pointsList;
	PointsAdapter pointsAdapter;
	Handler handler = new Handler();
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
	TextView emptyText;
	TextView totalText;
	Button pointsTab;
	Button withdrawTab;
	LinearLayout headerLayout;
	LinearLayout historyLayout;
	LinearLayout footerLayout;
	ProgressDialog progressDialog;
	Context context;
	MyPointsTouchListener touchListener;
	MyPointsClickListener clickListener;
	private PreferenceStore session;
	/**
	 * false after loadPoints, which cleared the adapter; true after refreshPoints, which kept its
	 * rows.
	 */
	boolean isRefreshing;
	/**
	 * Guards both load methods. In this class only onCreate sets it back to false, so it has to be
	 * cleared elsewhere before another load can start.
	 */
	boolean isBusy = false;
	int pageIndex = 1;
	boolean isEnd = false;
	private boolean isLoadingFlag = false;
	int currentPage = 1;
	final Runnable refreshRunnable = new PointListLoader(this);
	final Runnable loadRunnable = new PointListPageLoader(this);
	private void bindTabListeners(View view) {
		view.setOnTouchListener(touchListener);
		view.setOnClickListener(clickListener);
	}

	/**
	 * An empty name does nothing. Otherwise MyAdvertisement opens only if the file exists in
	 * app-private storage; for example "promo.html" is checked at <filesDir>/promo.html and passed
	 * on by name.
	 */
	void openAdvertisement(String file) {
		if (file.length() == 0) {
		} else {
			File f = new File(context.getFilesDir().getAbsoluteFile() + "/" + file);
			if (f.exists()) {
				Intent intent = new Intent(this, MyAdvertisement.class);
				intent.putExtra("file", file);
				this.startActivity(intent);
			}
		}
	}

	/**
	 * The list is built in code, so it is added to its container with params that fill both
	 * directions.
	 */
	private void setupList() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.pointsList = new PointsListView(this);
		this.pointsAdapter = new PointsAdapter(this);
		this.pointsList.setAdapter(this.pointsAdapter);
		this.pointsList
				.setOnDataSelectionListener(new PointsSelectionListener(this));
		this.pointsList
				.setOnScrollListener(new PointsScrollListener(this));

		LinearLayout container = (LinearLayout) findViewById(R.id.points_list_container);
		container.addView(this.pointsList, params);
	}

	/**
	 * The listeners are built before the five views are bound, so none of them receives null.
	 */
	private void initTabs() {
		touchListener = new MyPointsTouchListener(this);
		clickListener = new MyPointsClickListener(this);
		pointsTab = (Button) findViewById(R.id.btnPage);
		withdrawTab = (Button) findViewById(R.id.btnWithdraw);

		headerLayout = (LinearLayout) findViewById(R.id.detail_header);
		historyLayout = (LinearLayout) findViewById(R.id.points_history_panel);
		footerLayout = (LinearLayout) findViewById(R.id.detail_footer);

		bindTabListeners(headerLayout);
		bindTabListeners(historyLayout);
		bindTabListeners(footerLayout);
		bindTabListeners(pointsTab);
		bindTabListeners(withdrawTab);
		emptyText = (TextView) findViewById(R.id.empty_history);
		totalText = (TextView) findViewById(R.id.text_page_grand_total);
	}

	private void initDigitViews() {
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

	final void exitPage() {
		finish();
	}

	final void onEmpty() {
	}

	/**
	 * Runs refreshRunnable with an empty message; the returned dialog is not stored, so onStop
	 * cannot dismiss it.
	 */
	public void showLoadingDialog() {
		ProgressTask.runWithProgressDialog(this, this.refreshRunnable, false,
				"");
	}

	/**
	 * Clears the adapter before loading, so the list restarts from empty; a call while isBusy is
	 * set is ignored.
	 */
	public void loadPoints() {
		if (!this.isBusy) {
			this.isBusy = true;
			this.pointsAdapter.clear();
			this.isRefreshing = false;
			this.progressDialog = ProgressTask.runWithProgressMessage(this,
					this.loadRunnable, getResources().getString(
							R.string.message_loading_list));
		}
	}

	/**
	 * Same guard as loadPoints, but keeps the adapter's rows and marks the load as a refresh.
	 */
	public void refreshPoints() {
		if (!this.isBusy) {
			this.isBusy = true;
			this.isRefreshing = true;
			this.progressDialog = ProgressTask.runWithProgressMessage(this,
					this.loadRunnable, getResources().getString(
							R.string.message_loading_list));
		}
	}

	/**
	 * showLoadingDialog runs before setupList, so the list and adapter are created after
	 * refreshRunnable has been handed off.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_history);
		context = this;
		session = new PreferenceStore(this.context);
		this.isBusy = false;
		AppConfig.getInstance().addActivity(this);
		initTabs();
		initDigitViews();
		showLoadingDialog();
		setupList();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * pointsLoaded is reset in onStop, so returning from another screen reloads the list; a pause
	 * that never reaches onStop does not.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!pointsLoaded) {
			loadPoints();
			pointsLoaded = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		pointsLoaded = false;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Static, so one flag is shared by every instance of this activity.
	 */
	public static boolean pointsLoaded = false;
}
