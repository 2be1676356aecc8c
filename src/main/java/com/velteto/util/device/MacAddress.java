package com.velteto.util.device;

import android.content.Context;

import com.velteto.adpoints.PreferenceStore;

/**
 * Gate of the floating menu: its screens are open only on a device where a member has logged in.
 */
public class MacAddress {

	public static boolean isAllowed(Context context) {
		String userId = new PreferenceStore(context).getUserId();
		return userId != null && userId.trim().length() > 0;
	}
}
