/*
 * Does the network side of ConfigLoader: it builds a GET URL from the owner's user id and password
 * plus the device model, SDK level and app version name. The trimmed reply goes to the owner to be
 * saved and then parsed. A failure in the request is reported as what=1, arg1=3 with the exception
 * text.
 */
package com.velteto.server;

import android.os.Build;
import android.os.Message;

import com.velteto.util.HttpUtil;
import com.velteto.util.VersionUtil;

class ConfigLoaderThread extends Thread {
	final ConfigLoader owner;

	ConfigLoaderThread(ConfigLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String model = Build.MODEL;
		String osVersion = Build.VERSION.SDK;
		String version = VersionUtil.getVersionName(owner.context);

		try {
			String url = "http://service.example/mobile/app/config.php?userid=";
			url += owner.userId;
			url += "&password=";
			url += owner.password;
			url += "&model=";
			url += model;
			url += "&osversion=";
			url += osVersion;
			url += "&version=";
			url += version;

			String reply = HttpUtil.get(url);
			// Trimming before both calls makes the stored copy and the parsed text identical.
			reply = reply.trim();
			owner.saveConfig(reply);
			owner.parseConfig(reply);
		} catch (Exception ex) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 3; // Error
			msg.obj = ex.getMessage();
			owner.handler.sendMessage(msg);
		}
	}
}
