package com.EVTALIA.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts sent with the init request, and the screen size used to lay out the views.
 */
public class AppConstants {

	/** 初始化（获取会话令牌）地址 */
	public static String initUrl = "https://p.scoreserver.example/sys/init.php";

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The device id (IMEI where readable, else the Android id). */
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (imei != null)
				return imei;
		} catch (Exception e) {
			// 无权限时使用 Android id
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getImsi(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getDeviceType() {
		return Build.MANUFACTURER;
	}

	/** 0 = no location source, 1 = network location available. */
	public static String getLocationType(Context context) {
		return getNetworkType(context).equals("none") ? "0" : "1";
	}

	public static String getOsType() {
		return "android";
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** wifi, mobile or none. */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null)
			return "none";
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int screenWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int screenHeight(Context context) {
		return getScreenHeight(context);
	}
}
