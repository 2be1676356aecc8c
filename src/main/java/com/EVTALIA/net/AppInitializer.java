/*
 * Sets up local storage when constructed and later fetches a session token from the init endpoint.
 * The constructor keeps the app id in a static field and in AppIdStore, and builds the storage
 * helpers. It also writes "0" to the score store when "score.set" is missing from the app's files
 * directory, and "s" to the settings store when "app.set" is missing from external storage.
 * fetchSession is meant to run after construction. It turns the stored OS version digits into a
 * number, posts an InitRequest and keeps any non-empty reply in the static sessionToken.
 */
package com.EVTALIA.net;

import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import com.EVTALIA.score.AppIdStore;
import com.EVTALIA.score.ScoreStore;
import com.EVTALIA.util.AppConstants;

import java.io.File;

public class AppInitializer {

	/**
	 * Static so that ScoreRequestTask can send it as its "s" parameter; it stays null until
	 * fetchSession gets a non-empty reply.
	 */
	public static String sessionToken; // 初始化请求返回的会话令牌

	public static String appId; // 应用id
	public com.EVTALIA.score.SettingsStore scoreStore;
	private String versionDigits; // 去掉点号的系统版本号
	private Context context;
	private String response;
	public com.EVTALIA.score.StoragePaths scoreHolder;
	public ScoreStore localStore;

	private int version; // 手机系统版本

	public AppInitializer(Context context, String appId) {
		// A version such as "2.3.3" becomes "233" here, and fetchSession later parses it as an
		// int.
		versionDigits = AppConstants.getOsVersion().replace(".", "");
		this.context = context;
		AppInitializer.appId = appId;
		AppIdStore appIdStore = new AppIdStore(context);
		appIdStore.write(appId);
		scoreHolder = new com.EVTALIA.score.StoragePaths(context);
		localStore = new ScoreStore(context);
		scoreStore = new com.EVTALIA.score.SettingsStore(context);
		File file = new File(context.getFilesDir() + "/score.set");

		Log.i("!!!", context.getFilesDir() + "/score.set");
		// An existing file is left untouched; only a missing one is written.
		if (file.exists()) {
			Log.i("!!!!!!!", "存在！");

		} else {
			Log.i("!!!", "不存在！");

			localStore.write("0");

		}
		File file1 = new File(
				Environment.getExternalStorageDirectory()
						+ "/app.set");
		// When the file exists, the settings are only read and logged, never rewritten.
		if (file1.exists()) {
			Log.i("!!!!!!!", "存在！");
			String i = scoreStore.readSettings();
			Log.i("1", "i=" + i);
		} else {
			Log.i("!!!", "不存在！");
			String u1 = "s";
			System.out.println(new StringBuilder("Success!").append(u1)
					.toString());
			scoreStore.writeSettings(u1);
		}

	}

	public void fetchSession() {
		// Tracing the branch: "2.3.3" gives 233 and takes the StrictMode branch, while "4.0" gives
		// 40 and takes the plain branch.
		version = Integer.parseInt(versionDigits);

		// 执行初始化
		if (version >= 230) {
			// StrictMode policies are installed only on this branch and only while the init request
			// runs; penaltyDeath ends the process when a leaked SQLite object is found meanwhile.
			StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
			StrictMode.VmPolicy oldVmPolicy = StrictMode.getVmPolicy();
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode
					.setVmPolicy(new StrictMode.VmPolicy.Builder()
							.detectLeakedSqlLiteObjects().penaltyLog()
							.penaltyDeath().build());

			String url = AppConstants.initUrl;
			try {
				response = 
					new InitRequest(context, url, appId)
						.requestInit();
			} finally {
				// The finally block puts the earlier policies back even when requestInit throws.
				StrictMode.setThreadPolicy(oldThreadPolicy);
				StrictMode.setVmPolicy(oldVmPolicy);
			}

			// An empty reply (no network) or a null one (non-200 status or an error) keeps any
			// earlier token.
			if (response != null && !response.isEmpty()) {
				sessionToken = response;
			}
		}

		else {
			String url = AppConstants.initUrl;
			response = new InitRequest(context,
					url, appId).requestInit();

			if (response != null && !response.isEmpty()) {
				sessionToken = response;
			}
		}
	}

}
