/*
 * Shows a physical prize's order page in a WebView loaded from the url extra with JavaScript
 * enabled, and reads tid, userid and state from the launching intent. The confirm and cancel
 * buttons are set visible only when the state extra, trimmed, equals the not-yet-collected string.
 * All three buttons share one DetailsClickListener. showLoadingDialog runs OrderInfoTask, and
 * onResult runs StatusUpdateTask on 100, each behind a loading dialog stored in loadingDialog.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.dialog.ResultListener;
import com.velteto.util.ProgressTask;

/**
 * 实物订单详情页
 */
public class EntityPrizeDetails extends Activity implements ResultListener {

	/** WebView控件 */
	WebView webView;
	/** 关闭按钮 */
	Button closeButton;
	/** 确认领奖按钮 */
	Button confirmButton;
	/** 取消按钮 */
	Button cancelButton;
	/** 读取进度对话框 */
	ProgressDialog loadingDialog;
	/** 中奖信息实体 */
	OrderInfo prizeInfo;
	/** 界面事件处理类 */
	DetailsHandler viewListener = new DetailsHandler(this);
	/** 按钮点击处理类 */
	DetailsClickListener clickListener = new DetailsClickListener(this);
	/** 交易号 */
	String transactionId = "";
	/** 页面地址 */
	String pageUrl = "";
	/** 用户id */
	String userId = "";
	/** 奖品状态 */
	String prizeState = "";
	
	/**
	 * 显示读取进度对话框并执行请求
	 */
	private void reloadPage() {
		// Reached from onResult when the result is 100; the new dialog replaces any reference in
		// loadingDialog.
		loadingDialog = ProgressTask.runWithProgressDialog(this,
				new StatusUpdateTask(this), true, this.getResources()
						.getString(R.string.loading));
	}

	/**
	 * 加载页面数据并显示读取进度对话框
	 */
	void showLoadingDialog() {
		// Package-private, unlike reloadPage, and runs OrderInfoTask rather than StatusUpdateTask.
		loadingDialog = ProgressTask.runWithProgressDialog(this,
				new OrderInfoTask(this), true, getResources().getString(
						R.string.loading));
	}

	@Override
	public void onResult(int result) {
		// 100 triggers the status update request; every other result is ignored.
		switch (result) {
		case 100:
			reloadPage();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 设置内容界面为布局 */
		setContentView(R.layout.entity_details);
		/** 初始化界面控件 */
		webView = (WebView) findViewById(R.id.entity_details_browser);
		confirmButton = (Button) findViewById(R.id.entity_details_confirm_btn);
		cancelButton = (Button) findViewById(R.id.entity_details_cancel_btn);
		closeButton = (Button) findViewById(R.id.w_back_btn);
		
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);

		// getStringExtra returns null for a missing extra, so these fields can lose their
		// empty-string defaults; prizeState is null-checked below before it is trimmed.
		Intent intent = this.getIntent();
		transactionId = intent.getStringExtra("tid");
		pageUrl = intent.getStringExtra("url");
		userId = intent.getStringExtra("userid");
		prizeState = intent.getStringExtra("state");

		/** 如果中奖标志是待领奖，则显示两个按钮 */
		if (prizeState != null
				&& prizeState.trim().equals(
						this.getString(R.string.prize_state_not_get))) {
			confirmButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}

		// JavaScript is switched on before loadUrl, so scripts on the page run from its first
		// load.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(pageUrl);
		
		/** 将当前Activity加入列表 */
		AppConfig.getInstance().addActivity(this);

	}
}
