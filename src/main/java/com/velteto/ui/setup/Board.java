/*
 * Shows a web page in a WebView chosen by the "mode" intent extra, with a close button and BACK
 * navigation through the page history. Mode total_point builds its URL from the stored user id and
 * password; notice, faq and guide each pick a board id.
 */
package com.velteto.ui.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;

@SuppressLint("SetJavaScriptEnabled")
public class Board extends Activity 
{
	WebView webView;
	Button backButton;
	RelativeLayout container;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.board);
		
		AppConfig.getInstance().addActivity(this);
		
		Intent intent	= getIntent();
		String title	= intent.getStringExtra("title");
		// A null mode throws at the first equals below, so the extra must be present. An
		// unrecognized mode leaves url as "".
		String mode		= intent.getStringExtra("mode");

		TextView titleView = (TextView)findViewById(R.id.dialog_title);
		
		String url			= "";
		String userId		= "";
		String password		= "";
		int index			= 0;
		
		if ( mode.equals("total_point") )
		{
			// Only total_point replaces the "title" extra, using a resource string; the other
			// modes show the extra as passed.
			title	= getResources().getString(R.string.setup_total_point_title);
			userId	= (new PreferenceStore(this)).getUserId();
			password= (new PreferenceStore(this)).getPassword();
			
			// The user id and password become two URL-encoded path segments after the stored base
			// URL, so a "/" inside either one cannot split a segment.
			url = (new PreferenceStore(this)).getTotalPointUrl() + "/" + Uri.encode(userId) + "/" + Uri.encode(password);
		}
		else if ( mode.equals("notice") )
		{
			// language is fixed at 2 in each branch, so notice uses board id 1, faq id 2 and guide
			// id 3.
			int language = 2;
			
			switch ( language )
			{
			case 1:
				index = 4;
				break;
				
			case 2:
				index = 1;
				break;
				
			default:
				index = 1;
				break;
			}
			
			url = "http://service.example/board/?bbs_id=" + index;
		}
		else if ( mode.equals("faq") )
		{
			int language = 2;
			
			switch ( language )
			{
			case 1:
				index = 5;
				break;
				
			default:
				index = 2;
				break;
			}
			
			url = "http://service.example/board/?bbs_id=" + index;
		}
		else if ( mode.equals("guide") )
		{
			int language = 2;
			
			switch ( language )
			{
			case 1:
				index = 6;
				break;
				
			case 2:
				index = 3;
				break;
				
			default:
				index = 3;
				break;
			}
			
			url = "http://service.example/board/?bbs_id=" + index;
		}
		
		titleView.setText(title);
		
		container	= (RelativeLayout)findViewById(R.id.popup_container);
		webView		= (WebView)findViewById(R.id.dialog_webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// Setting the client before loadUrl means the first page load already goes through it.
		webView.setWebViewClient(new BoardWebViewClient(this));
		webView.loadUrl(url);
		webView.setWebChromeClient(new BoardChromeClient(this));
		
		backButton	= (Button)findViewById(R.id.dialog_close_button);
		backButton.setOnClickListener(new BoardCloseListener(this));		
	}

	/** 
	 * BACK key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// BACK first steps back through the WebView's history; the activity handles it only when
		// no page is left to return to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
		{ 
			webView.goBack(); 
			return true; 
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
