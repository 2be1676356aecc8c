/*
 * Lists the user's won physical prizes in a ListView. PrizeListLoader runs behind a loading dialog
 * on create and again on every restart, so returning to the screen reloads the list. The reload
 * button uses PrizeListClickListener and item taps go to a PrizeItemClickListener, both holding
 * this activity. userId comes from the userid extra.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;

/**
 * 表示实物中奖列表页。
 */
public class EntityPrizeList extends Activity {
	/**奖品列表 */
	ArrayList prizeList;
	/** 加载信息事件处理 */
	PrizeListHandler emptyClickListener = new PrizeListHandler(this);
	/** 重新加载事件处理 */
	PrizeListClickListener refreshListener = new PrizeListClickListener(this);
	/** 加载进度对话框 */
	ProgressDialog loadingDialog;
	/** 奖品列表 */
	ListView listView;
	/** 刷新列表按钮 */
	Button reloadButton;
	/**ListView适配器*/
	PrizeListAdapter adapter;
	/**
	 * 用户ID
	 */
	String userId="";
	ArrayList historyList;

	/**
	 * 显示读取进度对话框
	 */
	private void showLoadingDialog() {
		loadingDialog = ProgressTask.runWithProgressDialog(this, new PrizeListLoader(this), true, this
				.getResources().getString(R.string.loading));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 设置内容布局 */
		setContentView(R.layout.entity_list);

		/** 初始化控件 */
		reloadButton = (Button) findViewById(R.id.header_reload_button);
		reloadButton.setOnClickListener(refreshListener);
		listView = (ListView) this.findViewById(R.id.prize_listview);
		listView.setOnItemClickListener(new PrizeItemClickListener(this));

		AppConfig.getInstance().addActivity(this);

		Intent intent = this.getIntent();
		// userId is read before the first load starts, and becomes null if the extra is missing.
		userId=intent.getStringExtra("userid");
		showLoadingDialog();
	}

	@Override
	protected void onRestart() {
		// Reloads each time the user comes back to this screen, before super.onRestart, storing
		// the new dialog in loadingDialog.
		showLoadingDialog();
		super.onRestart();
	}
}
