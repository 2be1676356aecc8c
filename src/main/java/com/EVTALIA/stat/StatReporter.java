package com.EVTALIA.stat;

import android.content.Context;

import com.EVTALIA.net.AppInitializer;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports an ad click (app name and key, with the session token) in the background.
 */
public final class StatReporter {

	public static String statUrl = "https://p.scoreserver.example/sys/stat.php";

	public void report(final Context context, final String appName, final String appKey) {
		new Thread() {
			public void run() {
				try {
					HttpPost request = new HttpPost(statUrl);
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					pairs.add(new BasicNameValuePair("s", AppInitializer.sessionToken));
					pairs.add(new BasicNameValuePair("appname", appName));
					pairs.add(new BasicNameValuePair("key", appKey));
					pairs.add(new BasicNameValuePair("p", context.getPackageName()));
					request.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
					new DefaultHttpClient().execute(request);
				} catch (Exception e) {
					// 统计失败不影响点击
				}
			}
		}.start();
	}
}
