/*
 * Holds the user's credentials and point values and wires one PointHandler into each helper that
 * is given it. Those helpers post results to that handler, which updates the fields here and
 * relays every message to uiHandler. Each constructor stores itself in the static instance.
 * getInstance builds a default manager, with a null UI handler and empty credentials, only when
 * none exists yet.
 */
package com.velteto.adpoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.velteto.AppConfig;
import com.velteto.server.ConfigLoader;
import com.velteto.server.NewItemsLoader;
import com.velteto.withdraw.ReplyHandler;

@SuppressLint("HandlerLeak")
public class PointManager {
	/**
	 * Every constructor overwrites this, so it refers to the most recently built manager.
	 */
	public static PointManager instance = null;
	String userId;
	String password;
	/**
	 * Point values are strings starting at "0" and are filled by PointHandler on what 3.
	 */
	String currentPoint = "0";
	String totalPoint = "0";
	String pendingPoint = "0";
	String withdrawPoint = "0";
	private String pointRate = "0";
	private AdLoader adLoader;
	@SuppressLint("HandlerLeak")
	Handler handler = new PointHandler(this);
	Handler uiHandler;
	int adType;
	private DismissRunnable adTracker;
	private TempStore tempStore;
	private ReplyHandler adRecorder;
	private PreferenceStore prefs;
	private ConfigLoader pointTracker;
	private NewItemsLoader pointPrefs;

	/**
	 * Reads the credentials from PreferenceStore files and uses ad type 2; this AdLoader has no id
	 * and an empty userId, so its query is "userid=".
	 */
	public PointManager(Context context, Handler handler) {
		uiHandler = handler;
		adType = 2;
		// Each PreferenceStore construction also refreshes the version file and seeds any missing
		// flag files.
		userId = new PreferenceStore(context).getUserId();
		password = new PreferenceStore(context).getPassword();
		adTracker = new DismissRunnable(context, this.handler, adType, userId,
				password);
		prefs = new PreferenceStore(context);
		pointTracker = new ConfigLoader(context, this.handler, userId, password);
		// NewItemsLoader is given null instead of this.handler, so its results do not pass through
		// PointHandler.
		pointPrefs = new NewItemsLoader(context, null, userId);
		adLoader = new AdLoader(context, this.handler);
		tempStore = new TempStore(context, this.handler, userId);
		adRecorder = new ReplyHandler(this.handler, userId);
		instance = this;
	}

	public PointManager(Context context, Handler handler, int adType,
			String userId, String password) {
		uiHandler = handler;
		this.adType = adType;
		this.userId = userId;
		this.password = password;
		adTracker = new DismissRunnable(context, this.handler, adType, userId,
				password);
		prefs = new PreferenceStore(context);
		pointTracker = new ConfigLoader(context, this.handler, userId, password);
		pointPrefs = new NewItemsLoader(context, null, userId);
		// This AdLoader queries by the given userId.
		adLoader = new AdLoader(context, this.handler, userId);
		tempStore = new TempStore(context, this.handler, userId);
		adRecorder = new ReplyHandler(this.handler, userId);
		instance = this;
	}

	public static PointManager getInstance() {
		if (instance == null)
			instance = new PointManager(AppConfig.getInstance(), null, 0, "", "");
		return instance;
	}

	/**
	 * arg 1, a successful reply, saves the current credentials; any other value does nothing.
	 */
	void refreshPrefs(int arg) {
		switch (arg) {
		case 1:
			saveCredentials();
		}
	}

	/**
	 * Only param 1 replaces the password, both in memory and in the Password file.
	 */
	final void setPasswordFromMessage(int param, String value) {
		switch (param) {
		case 1:
			password = value;
			prefs.setPassword(password);
			break;
		}
	}

	void handleReset(int param) {
		switch (param) {
		case 1:
			resetPoints();
			break;
		}
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	public String getPoint() {
		return currentPoint;
	}

	public void setPointRate(String pointRate) {
		this.pointRate = pointRate;
	}

	public PreferenceStore getPrefs() {
		return prefs;
	}

	public void stopAds() {
		adTracker.begin();
	}

	/**
	 * Writes the empty credentials to their files, so later getUserId and getPassword calls return
	 * empty strings.
	 */
	public void resetPoints() {
		userId = "";
		password = "";
		saveCredentials();
	}

	public void startPointTasks() {
		pointTracker.fetch();
		pointPrefs.fetch();
	}

	public void startAdLoading() {
		adLoader.startFetch();
	}

	/**
	 * Writes the fields exactly as they are, including empty strings after a reset.
	 */
	private void saveCredentials() {
		prefs.setUserId(userId);
		prefs.setPassword(password);
	}
}
