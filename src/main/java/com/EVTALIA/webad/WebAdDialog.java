/*
 * Requests a web ad from the server and shows it as a dialog. sendRequest starts a
 * ScoreRequestTask of type 2 only when a session token and a server URL both exist. handleResponse
 * ignores null, empty or ERR:8 output; otherwise showAd parses the JSON, loads the preview URL
 * into a WebView with a close button, and attaches AdTouchListener, which reads the
 * package-private fields for the redirect.
 */
package com.EVTALIA.webad;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.EVTALIA.config.AppConstants;
import com.EVTALIA.net.ApiEndpoint;
import com.EVTALIA.net.AppInitializer;
import com.EVTALIA.net.ScoreRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAdDialog {
	private ApiEndpoint	endpoint;
	Context				context;
	
	private int			requestType			= 2;
	String			redirectUrl;
	String			appName;
	String			appKey;
	Intent				intent;
	private String			previewUrl;
	private WebView	webView;
	private static WebAdDialog	instance;
	private int		closeIconRes;

	public WebAdDialog(Context context) {
		this.closeIconRes = android.R.drawable.presence_offline;
		this.context = context;
		endpoint = ApiEndpoint.DEFAULT;
		// Each construction replaces the static instance that getInstance returns.
		WebAdDialog.instance = this;
		this.intent = new Intent();
	}

	public static WebAdDialog getInstance() {
		return WebAdDialog.instance;
	}
	
	public void sendRequest() {
		ScoreRequestTask webAdQueryRequestTask = new ScoreRequestTask(
				context, this.endpoint, this.requestType);
		String serverUrl = AppConstants.serverUrl;
		// Without a token or a URL nothing is sent and nothing is reported.
		if (AppInitializer.sessionToken != null && serverUrl != null) {
			webAdQueryRequestTask.execute(new String[] { serverUrl });
		}
	}

	public void handleResponse(String output) {
		if (output != null && !output.isEmpty() && !output.contains("ERR:8")) {
			this.showAd(output);
		}
	}
	
	public static String stripBom(final String pString)
	{
	    String pString1 = pString;
	    if (pString != null && pString.startsWith("\uFEFF"))
	    {
	        pString1 = pString.substring(1);
	    }
	    return pString1;
	} 

	public void showAd(final String paramString) {
		try {
			JSONObject localJSONObject = new JSONObject(stripBom(paramString));
			// The fields are assigned in order before a missing key throws, so if "appname" is
			// absent, previewUrl and redirectUrl still hold the new values but no dialog is shown.
			this.previewUrl = localJSONObject.getString("vurl");
			this.redirectUrl = localJSONObject.getString("url");
			this.appName = localJSONObject.getString("appname");
			this.appKey = localJSONObject.getString("key");
			String localStringBuilder = ""
					+ "预览网址" + this.previewUrl + ", 广告网址："
					+ this.redirectUrl + ",包名：" + this.appName +"\n";
			System.out.println("this json String ==" + localStringBuilder);

		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			return;
		}

		// Show dialog
		Dialog dialog = new Dialog(this.context,
				android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.getWindow().setGravity(Gravity.CENTER);
		this.webView = new WebView(this.context);
		this.webView.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
		this.webView.setBackgroundColor(Color.BLACK);
		ImageButton closeButton = new ImageButton(this.context);
		closeButton.setBackgroundResource(this.closeIconRes);
		closeButton.setOnClickListener(new DismissClickListener(this, dialog));
		// WebView is a ViewGroup, so the 40x40 px close button sits inside the ad content.
		this.webView.addView(closeButton, 40, 40);
		this.webView.loadUrl(previewUrl);
		this.webView.setOnTouchListener(new AdTouchListener(this));
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		dialog.setContentView(this.webView);
		dialog.show();
		// The window size is applied after show().
		WindowManager.LayoutParams localLayoutParams = dialog.getWindow()
				.getAttributes();
		localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		localLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		localLayoutParams.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(localLayoutParams);
		// The width is rounded down to twentieths before multiplying: 1080 px gives 54*19 = 1026,
		// and the height is half the screen, 960 of 1920.
		dialog.getWindow().setLayout(
				AppConstants.screenWidth(this.context) / 20 * 19,
				AppConstants.screenHeight(this.context) / 2);
	}
}
