/*
 * When a package-added broadcast arrives, looks up the new package's launch intent and starts that
 * app.
 */
package com.EVTALIA.score;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/*
 * 应用安装后运行
 */
public class PackageAddedReceiver extends BroadcastReceiver {

	private Context context;
	private Intent launchIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			String appName = intent.getDataString();
			// The data string has the form "package:com.example.app", so the part after the colon
			// is the package name.
			String appPackageName = appName.split("[:]")[1];

			PackageManager packageManager = this.context.getPackageManager();

			launchIntent = new Intent();
			launchIntent = packageManager.getLaunchIntentForPackage(appPackageName);  
			// packages without a launcher activity have no launch intent
			if (launchIntent != null) {
				this.context.startActivity(launchIntent);
			}
		}
	}

}
