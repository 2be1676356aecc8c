/*
 * Typed get and put wrappers over one SharedPreferences file, the default one unless another is
 * passed in. Each instance makes one editor, and every put commits at once, writing to storage
 * before it returns.
 */
package com.velteto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
	private Context context;

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	public PrefsHelper(Context context) {
		this(context, PreferenceManager.getDefaultSharedPreferences(context));
	}

	public PrefsHelper(Context context, SharedPreferences prefs) {
		this.context = context;
		this.prefs = prefs;

		editor = prefs.edit();
	}

	public void put(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public void put(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void put(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void put(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Each get returns the default when the key is absent. Reading a key stored with another type
	 * throws ClassCastException, so each key must keep one type.
	 */
	public float get(String key, float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}

	public int get(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public String get(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public boolean get(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

}
