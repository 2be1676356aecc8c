/*
 * Activity that asks the user whether to continue a download, unless DownloadGate reports one
 * already in progress, in which case it closes at once. The two dialog buttons hand off to their
 * own listeners, and the dialog is dismissed when the activity is destroyed.
 */
package com.dradalio.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class DownManagement extends Activity {
	DownloadGate gate;
	Dialog dialog;

	/**
	 * 创建安装包监听器（不在此处注册）
	 */
	void initPackageReceiver() {
		try {
			// Assigning the shared receiver here makes AppConnect.register see a non-null value
			// and skip its own registration.
			if (AppConnect.addpackage == null) {
				AppConnect.addpackage = new PackageAddedReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addDataScheme("package");
				filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (gate == null) {
			gate = new DownloadGate(this);
		}

		// DownloadGate.downloading is a static flag, so this check applies across all instances of
		// this screen.
		if (DownloadGate.downloading) {// 若已经在下载，则结束
			finish();
		} else {
			dialog = new AlertDialog.Builder(this).setMessage("是否继续下载")
					.setPositiveButton("继续下载", new ContinueDownloadListener(this))
					.setNegativeButton("取消下载", new CancelDownloadListener(this)).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its activity window when the activity
		// finishes while it is still showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
