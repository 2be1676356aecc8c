/*
 * Shows a titled web page. The title and URL come from the launching intent's "title" and "url"
 * extras, and the page loads into a WebView with JavaScript enabled and custom view and chrome
 * clients. The back button's listener receives this activity, and closePage finishes it.
 */
package com.velteto.ui.join;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;

@SuppressLint("SetJavaScriptEnabled")
public class Join_license extends Activity{
	RelativeLayout webContainer;
	TextView titleView;
	TitleHelper pageHelper;
	BackClickListener backListener;
	Button backButton;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_license);
		AppConfig.getInstance().addActivity(this);
		initViews();
		// Must run before the title and URL are used on the following lines. A missing extra
		// leaves the field null.
		readIntent();
		titleView=(TextView)findViewById(R.id.tv_license_title);
		titleView.setText(title);
		WebView webView = (WebView)findViewById(R.id.wv_license);
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new LicenseWebViewClient(this));
		webView.setWebChromeClient(new LicenseChromeClient(this));
	}
	private void initViews(){
		// TitleHelper and BackClickListener both receive this activity. Only the back listener is
		// attached to a view here.
		pageHelper=new TitleHelper(this);
		backListener=new BackClickListener(this);
		backButton=(Button)findViewById(R.id.btn_join_license_back);
		backButton.setOnClickListener(backListener);
		webContainer=(RelativeLayout)findViewById(R.id.rl_license_web_container);
	}
	private void readIntent(){
		Intent intent=getIntent();
		title=intent.getStringExtra("title");
		url=intent.getStringExtra("url");
	}
	String title;
	String url;
	
	final void closePage(){
		this.finish();
	}
}
