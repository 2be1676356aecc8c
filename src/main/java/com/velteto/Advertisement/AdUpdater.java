/*
 * A download thread that fetches the three files named in an AdConfig and keeps the config version
 * in a file named after the first name plus "_version". run first compares the stored version with
 * the config version to decide whether the cache may be used, then downloads the three pairs in
 * order, and finally creates the version file if it is missing.
 */
package com.velteto.Advertisement;

import android.content.Context;
import android.os.Handler;

import com.velteto.util.DownloadThread;
import com.velteto.util.FileStorage;

import java.io.File;

public class AdUpdater extends DownloadThread {
	AdConfig config;
	Context context2;
	boolean forceUpdate = false;

	public AdUpdater(Context context, Handler handler, AdConfig config, boolean useCache) {
		super(context, handler, useCache);
		
        this.context2 = context;

		if(!useCache) {
			forceUpdate = true;
		}
		
		// Copies the config field by field, so later changes to the caller's object do not affect
		// this thread.
		this.config = new AdConfig(config.mode, config.firstUrl, config.firstName, config.secondUrl, config.secondName, config.thirdUrl, config.thirdName, config.version);
	}

	/**
	 * With forceUpdate set, the stored version is overwritten and useCache is left as given.
	 * Otherwise, a matching stored version turns the cache on, and a different one turns it off
	 * and stores the new version.
	 */
	private void checkVersion() {
		String versionName = this.config.firstName + "_version";

		String oldVersion = FileStorage.readStringFromFile(context2, versionName);
		if (forceUpdate) {
			FileStorage.saveStringToFile(context2, versionName, this.config.version);
		} else if (oldVersion.equals(this.config.version)) {
			this.useCache = true;
		} else {
			this.useCache = false;
			FileStorage.saveStringToFile(context2, versionName, this.config.version);
		}
	}

	private void ensureVersionFile() {
		String dir = context2.getFilesDir().getAbsolutePath() + "/";	

		String versionName = this.config.firstName + "_version";
		File file = new File(dir + versionName);		
		if(!file.exists()) {
			FileStorage.saveStringToFile(context2, versionName, this.config.version);
		}
	}
	
	@Override
	public void run() {
		checkVersion();

		this.download(config.firstUrl, config.firstName);
		this.download(config.secondUrl, config.secondName);
		this.download(config.thirdUrl, config.thirdName);

		ensureVersionFile();
	}
}
