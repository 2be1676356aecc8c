package com.velteto.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.velteto.AppConfig;
import com.velteto.R;

/**
 * 公告窗口：勾选"不再显示"后确定，本条公告不再弹出
 */
public class Alert extends Activity {

	CheckBox checkBox;
	Context context;
	View rootLayout;
	Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert);
		AppConfig.getInstance().addActivity(this);
		this.context = this;

		this.rootLayout = findViewById(R.id.progressBar1);
		this.checkBox = (CheckBox) findViewById(R.id.chk_confirm);
		this.confirmButton = (Button) findViewById(R.id.btn_ok);
		this.confirmButton.setOnClickListener(new AlertOkListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new AlertCloseListener(this));

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new AlertWebChromeClient(this));
		webView.loadUrl("http://service.example/mobile/app/alert.html");
	}
}
