package com.velteto.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.call.DownloadServer;

/**
 * Opened from the push notification (extras appname, appurl): download starts the app's
 * download in DownloadServer, back closes.
 */
public class NotifiContent extends Activity implements View.OnClickListener {
	String appName;
	String appUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificontent);
		AppConfig.getInstance().addActivity(this);
		appName = getIntent().getStringExtra("appname");
		appUrl = getIntent().getStringExtra("appurl");
		((TextView) findViewById(R.id.install_title)).setText(appName);
		findViewById(R.id.install).setOnClickListener(this);
		findViewById(R.id.install_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.install) {
			Intent intent = new Intent(this, DownloadServer.class);
			intent.putExtra("appname", appName);
			intent.putExtra("appurl", appUrl);
			startService(intent);
		}
		finish();
	}
}
