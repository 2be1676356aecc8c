/*
 * Wraps one private SharedPreferences file named by the caller. Each put opens a fresh editor and
 * commits synchronously, so the value is written when the call returns. Missing keys read as 0 for
 * numbers, null from getString and an empty string from getStringOrEmpty.
 */
package com.vk.adplatform;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Context context;

	public PreferenceStore(Context context, String prefName) {
		super();
		this.context = context;
		prefs = this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void putInt(String key, int value) {
		editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * The boxed Long is unboxed for the editor, so a null value throws NullPointerException.
	 */
	public void putLong(String key, Long value) {
		editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getStringOrEmpty(String key) {
		return prefs.getString(key, "");
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

}
