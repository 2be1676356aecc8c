package com.EVTALIA.score;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map cache = Collections.synchronizedMap(new HashMap());

	public Bitmap get(String url) {
		SoftReference ref = (SoftReference) cache.get(url);
		return ref == null ? null : (Bitmap) ref.get();
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference(bitmap));
	}
}
