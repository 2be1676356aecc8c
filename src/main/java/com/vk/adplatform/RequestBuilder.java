package com.vk.adplatform;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分墙请求参数：保存初始化参数，生成带应用和用户标识的请求 JSON。
 */
public class RequestBuilder {

	public static void build(Context context, String app_code, String app_key, String channel_id) {
		build(context, app_code, app_key, channel_id, null);
	}

	public static void build(Context context, String app_code, String app_key,
			String channel_id, String point_user_id) {
		PreferenceStore store = new PreferenceStore(context, "vsinitparams");
		store.putString("app_code", app_code == null ? "" : app_code);
		store.putString("app_secretkey", app_key == null ? "" : app_key);
		store.putString("channel_id", channel_id == null ? "" : channel_id);
		store.putString("point_user_id", point_user_id == null ? "" : point_user_id);
	}

	/**
	 * 请求 JSON：应用参数、用户标识和设备信息，from 为请求来源。
	 */
	public static String buildRequestJson(Context context, int from) {
		PreferenceStore store = new PreferenceStore(context, "vsinitparams");
		JSONObject json = new JSONObject();
		try {
			json.put("app_code", store.getStringOrEmpty("app_code"));
			json.put("app_secretkey", store.getStringOrEmpty("app_secretkey"));
			json.put("channel_id", store.getStringOrEmpty("channel_id"));
			json.put("point_user_id", store.getStringOrEmpty("point_user_id"));
			String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			json.put("device_id", deviceId == null ? "" : deviceId);
			json.put("model", Build.MODEL);
			json.put("os_version", Build.VERSION.RELEASE);
			json.put("from", from);
		} catch (JSONException e) {
		}
		return json.toString();
	}
}
