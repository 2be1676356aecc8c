package com.velteto.util.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The device's Wi-Fi MAC address, as the wall requests send it.
 */
public class MacAddress {

	/** The MAC address Wi-Fi reports, or "" when there is none. */
	public static String readMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** Upper case without separators: "0a:1b:.." gives "0A1B..". */
	public static String formatMac(String mac) {
		return mac == null ? "" : mac.replace(":", "").replace("-", "").toUpperCase();
	}
}
