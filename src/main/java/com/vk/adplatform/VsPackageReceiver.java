/*
 * Handles package-added broadcasts. It saves the new package name as the last added package and
 * starts VsService when that package has stored offer data and an "in" flag of 1. It then launches
 * the package. Any exception inside the try, such as a package with no launch intent, ends
 * handling silently.
 */
package com.vk.adplatform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class VsPackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            return;
        }

        String packageName = "";
        try {
            String str = intent.getDataString();
            // "package:" 접두어를 제거한다.
			packageName = str.substring(8);
		 	PreferenceStore prefs = new PreferenceStore(context, "vsads");
	        // VsService reads this key in onCreate to find the package to report.
	        prefs.putString("vspackagenm", packageName);
	        String jString = prefs.getString(packageName);
	        int isUserIn = prefs.getInt("in"+packageName);
	        if (isUserIn == 1 && jString!=null){
		        Intent serviceIntent = new Intent(context, VsService.class);
		        // Service를 띄운다.
		        context.startService(serviceIntent);
		        context.stopService(serviceIntent);
	        }
		    PackageManager pm = context.getPackageManager();
	        Intent startApk = pm.getLaunchIntentForPackage(packageName);
	        startApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(startApk);
        } catch(Exception e) {
        	
        }
    }
}
