package com.EVTALIA.score;

import android.content.Context;

import java.io.File;

/**
 * Image files cached under the app's cache folder, named by the URL's hash.
 */
public class DiskCache {
	private File cacheDir;

	public DiskCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "scoreimages");
		cacheDir.mkdirs();
	}

	public File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
