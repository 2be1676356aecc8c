/*
 * Reports whether a package is installed by asking PackageManager for its info; the singleton
 * holds no state, and the check itself is static.
 */
package com.app.cache;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 用于检测某个应用程序是否安装
 *
 */
public final class PackageChecker {

	private static PackageChecker instance = null;

	private PackageChecker() {
	}

	public static PackageChecker getInstance() {
		if (instance == null) {
			instance = new PackageChecker();
		}
		return instance;
	}

	/**
	 * 根据包名检测应用程序是否安装
	 */
	public static boolean isInstalled(Context context, String packageName) {
		boolean installed = false;
		if (!AppUtils.isBlank(packageName)) {
			try {
				PackageManager pm = context.getPackageManager();
				// getPackageInfo throws NameNotFoundException when the package is absent, so
				// reaching the next line means it exists; a blank name returns false without a
				// lookup.
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return installed;
	}

}
