/*
 * Listens for package installs. When the new package's data string has a pending entry in the
 * "winscredit" preferences, it marks the package as installed through the wall, records the
 * install time and removes the pending entry. It then reports the install to the server on a
 * background thread, credits whatever count the server returns, and launches the new app. Removal
 * broadcasts are accepted but ignored.
 */
package com.melvoTec.w;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melvoTec.credit.model.AdItem;
import com.adsdk.w.net.ApiUrls;
import com.adsdk.w.net.HttpPoster;
import com.app.cache.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class MReceiver extends BroadcastReceiver {

	private final String TAG = "MyBroadcastReceiver";
	private AdItem appinfo;
	String packagenewname;
	/**
	 * Created lazily on the worker thread from the broadcast context and the stored app key, then
	 * reused by later broadcasts handled by the same receiver instance.
	 */
	CreditManager credit;   
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			intent.getDataString();
			// The data string has the form "package:name" and its scheme-specific part is the bare
			// name. The pending entry is keyed by the full data string, while the flag and time
			// keys use the bare name.
			packagenewname = intent.getData()
					.getSchemeSpecificPart();
			new StringBuilder("isExist ").append(AppUtils.hasPref(context, "winscredit", intent.getDataString()));
			if(AppUtils.hasPref(context, "winscredit", intent.getDataString())){
				// Install time in milliseconds since the epoch, stored encrypted as text.
				Long l = new Date().getTime();
				context.getSharedPreferences(AppUtils.encryptString("winscredit", "abcdefgz", true), Context.MODE_PRIVATE).edit()
						.putString(AppUtils.encryptString("haveinstallflag"+packagenewname, "abcdefgz", true),
								AppUtils.encryptString("true", "abcdefgz", true)).commit();
				context.getSharedPreferences(AppUtils.encryptString("winscredit", "abcdefgz", true), Context.MODE_PRIVATE).edit()
						.putString(AppUtils.encryptString("haveinstalltime"+packagenewname, "abcdefgz", true),
								AppUtils.encryptString(l.toString(), "abcdefgz", true)).commit();
				// Removing the pending entry means a repeat install broadcast for the same package
				// skips this branch, so each pending entry can award credits only once.
				context.getSharedPreferences(AppUtils.encryptString("winscredit", "abcdefgz", true), Context.MODE_PRIVATE).edit()
						.remove(AppUtils.encryptString(intent.getDataString(), "abcdefgz", true)).commit();
			
				
				new Thread(new Runnable() {
					public void run() {
						try {
							// The record stored under the package name plus "_down" is posted
							// unchanged as the request body.
							String json=AppUtils.getPrefOrJsonObject(context,"winscredit",packagenewname+"_down");
							String appKey = AppUtils.getPrefOrJsonObject(context, "winscredit",
									"appKey");
							HttpPoster.getInstance();
							String result = HttpPoster.post(context,json,
									ApiUrls.getIntegralWallDownUrl(), appKey);
							if(result==null){
								HttpPoster.getInstance();
								result = HttpPoster.post(context,json,
										ApiUrls.getIntegralWallDownUrl(), appKey);
							}
							if (result != null) {
								JSONObject jsonObject = new JSONObject(result);
								// A missing count adds nothing. addCredit then applies the
								// multiple, so a count of 10 at multiple 2 adds 20.
								int count = jsonObject.optInt("count", 0);
								if(credit==null){
								credit = new CreditManager(context,appKey);
								}
									credit.addCredit(count);
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				}).start();
			PackageManager pm = context.getPackageManager();
             // 根据包名，启动该程序   
            new Intent(); 
            // Returns null when the package has no launcher activity, in which case nothing is
            // started. The new-task flag is needed because the receiver's context is not an
            // Activity.
            Intent appStartIntent = pm.getLaunchIntentForPackage(packagenewname); 
            if (appStartIntent != null) {
                appStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appStartIntent);
            }
		}
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

		}
	}
}
