/*
 * Goods grid screen that also serves as a hub. onCreate binds views, creates the GoodsListHandler
 * adapter, starts GoodsListLoader behind a progress dialog via initData, and sends grid item
 * clicks to GoodsItemClickListener. onClick toggles the pop-up menu, closes the screen, or opens
 * ExchangeList or UserInfoActivity, passing the stored user id as "userid".
 */
package com.velteto.ui.pointsshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.entityprize.UserInfoActivity;
import com.velteto.util.ImageLoader;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;

public class GoodsList extends Activity implements View.OnClickListener {
	GridView gridView;

	Button menuButton, backButton;

	LinearLayout menuLayout, exchangeLayout, userInfoLayout;

	ProgressDialog progressDialog;

	List goodsList = new ArrayList();

	List items;

	GoodsListHandler adapter;

	LayoutInflater inflater;
	ImageLoader helper;

	private void initData() {
		PreferenceStore store = new PreferenceStore(this);
		// userId comes from PreferenceStore rather than the intent, and is set before the loader
		// starts.
		userId = store.getUserId();
		inflater = LayoutInflater.from(this);

		progressDialog = ProgressTask.runWithProgressDialog(this,
				new GoodsListLoader(this), true, getString(R.string.loading));
	}

	String userId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new ImageLoader(this);
		setContentView(R.layout.exchange_center);
		gridView = (GridView) findViewById(R.id.gridview);
		menuButton = (Button) findViewById(R.id.menu_btn);
		backButton = (Button) findViewById(R.id.exit_btn);
		menuLayout = (LinearLayout) findViewById(R.id.add_points_layout);
		exchangeLayout = (LinearLayout) findViewById(R.id.exchange_layout);
		userInfoLayout = (LinearLayout) findViewById(R.id.user_view);
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);

		// Built before initData, so the adapter is non-null by the time the loader is started.
		adapter = new GoodsListHandler(this);
		initData();
		gridView.setOnItemClickListener(new GoodsItemClickListener(this));

	}

	/**
	 * One Intent is reused for both destinations; setClass and putExtra overwrite the previous
	 * class and "userid" value each time.
	 */
	Intent intent = new Intent();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_btn:
			// Only INVISIBLE counts as closed: from VISIBLE or GONE the toggle sets INVISIBLE, so
			// a GONE menu needs two presses to appear.
			if (menuLayout.getVisibility() == View.INVISIBLE) {
				menuLayout.setVisibility(View.VISIBLE);
			} else {
				menuLayout.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.exit_btn:
			finish();
			break;
		case R.id.exchange_layout:
			// The menu is hidden before navigating, so it is closed when the user comes back.
			menuLayout.setVisibility(View.INVISIBLE);
			intent.setClass(this, ExchangeList.class);
			intent.putExtra("userid", userId);
			startActivity(intent);
			break;
		case R.id.user_view:
			menuLayout.setVisibility(View.INVISIBLE);
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userid", userId);
			startActivity(intent);
			break;
		}
	}

}
