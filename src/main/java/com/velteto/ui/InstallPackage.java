package com.velteto.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.velteto.AppConfig;
import com.velteto.R;

/**
 * 新版本安装页面：显示更新说明，下载 install.apk 并安装
 */
public class InstallPackage extends Activity {

	static final String NOTES_URL = "http://service.example/mobile/app/update.html";
	static final String APK_URL = "https://service.example/mobile/app/vrking.apk";

	View rootLayout;
	WebView webView;
	View updateButton;
	View closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install);
		AppConfig.getInstance().addActivity(this);

		this.rootLayout = findViewById(R.id.progressBar1);
		this.updateButton = findViewById(R.id.update);
		this.closeButton = findViewById(R.id.close);
		InstallButtonListener listener = new InstallButtonListener(this);
		this.updateButton.setOnClickListener(listener);
		this.closeButton.setOnClickListener(listener);

		this.webView = (WebView) findViewById(R.id.webview);
		this.webView.setWebChromeClient(new InstallWebChromeClient(this));
		this.webView.setOnTouchListener(new InstallTouchListener(this));
		this.webView.loadUrl(NOTES_URL);
	}

	final void closeActivity() {
		finish();
	}

	final void onResumeUpdate() {
		this.updateButton.setVisibility(View.GONE);
		downloadUpdate();
	}

	final void downloadUpdate() {
		new DownloadApkTask(this).execute(new String[] { APK_URL });
	}

	/*
	 * 说明加载完毕后显示按钮
	 */
	final void updateVisibility() {
		this.updateButton.setVisibility(View.VISIBLE);
		this.closeButton.setVisibility(View.VISIBLE);
	}

	final void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(getFileStreamPath("install.apk")),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
