package com.velteto.call;

import android.content.Context;

/**
 * Called right after DownloadServer has handed the APK to the system installer, which does the
 * installing; nothing is left to do here.
 */
class ApkInstaller {
	
	static void install(Context context) {
	}
}
