/*
 * Shop home screen. At creation it looks up its child views, hides one button, and registers
 * itself as the click listener for the menu button and two menu entries. It then starts
 * VipGoodsListLoadTask under a progress dialog, using the user id from PreferenceStore. The menu
 * button toggles the menu between visible and invisible. Each menu entry hides the menu and opens
 * VipExchangeList or UserInfoActivity, passing the user id. Back presses are forwarded to the
 * parent activity.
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
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.entityprize.UserInfoActivity;
import com.velteto.util.ImageLoader;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 *
 */
public class VipGoodsList extends Activity implements View.OnClickListener{
	
	GridView gridView;
	ProgressDialog progressDialog;
	LinearLayout menuLayout;
	LinearLayout exchangeLayout;
	LinearLayout userInfoLayout;
	Button menuButton;
	Button hiddenButton;
	TextView titleView;
	TextView subtitleView;
	LayoutInflater inflater;
	VipGoodsListHandler goodsAdapter;
	List goodsItems = new ArrayList();
	List goodsList;
	com.velteto.util.ImageLoader imageLoader;
	String userId ="";
	/**
	 * One Intent is reused for both menu entries; setClass replaces the target and putExtra
	 * overwrites userid each time.
	 */
	Intent intent = new Intent();
	
	private void initData() {
		
		userId = new PreferenceStore(this).getUserId();
		inflater = LayoutInflater.from(this);
		// onCreate creates goodsAdapter before calling this method, so goodsAdapter already exists
		// when the load task starts.
		progressDialog=ProgressTask.runWithProgressDialog(this, new VipGoodsListLoadTask(this), true, getString(2131165242));
		titleView.setText(getString(2131165671));
		subtitleView.setText(getString(2131165685));
	}
	
	@Override
	public void onBackPressed(){
		// Forwards the press to the parent activity, which exists only when this screen is
		// embedded in another activity; standalone, getParent returns null.
		getParent().onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this);
		setContentView(2130903073);
		gridView = (GridView) findViewById(2131361982);
		
		menuButton = (Button) findViewById(2131361981);
		menuLayout = (LinearLayout)findViewById(2131361876);
		
		exchangeLayout = (LinearLayout)findViewById(2131361983);
		userInfoLayout = (LinearLayout)findViewById(2131361985);
		
		titleView = (TextView)findViewById(2131361980);
		subtitleView = (TextView)findViewById(2131361984);
		hiddenButton = (Button)findViewById(2131361979);
		
		// 隐藏button
		hiddenButton.setVisibility(View.INVISIBLE);
		
		// 添加点击事件
		menuButton.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		
		
		
		goodsAdapter = new VipGoodsListHandler(this);
		initData();

		gridView.setOnItemClickListener(new VipGoodsListItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case 2131361981: // 显示或隐藏菜单
				// Only INVISIBLE counts as hidden; a menu in any other state, including GONE, is
				// made invisible.
				if ( menuLayout.getVisibility() == View.INVISIBLE) {
					menuLayout.setVisibility(View.VISIBLE);
				}else {
					menuLayout.setVisibility(View.INVISIBLE);
				}
				break;
			case 2131361983: // 点击了兑换明细
				menuLayout.setVisibility(View.INVISIBLE);
				intent.setClass(this,VipExchangeList.class);
				intent.putExtra("userid", userId);
				startActivity(intent);
				break;
			case 2131361985: // 点击了联系人
				menuLayout.setVisibility(View.INVISIBLE);
				intent.setClass(this,UserInfoActivity.class);
				intent.putExtra("userid", userId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
