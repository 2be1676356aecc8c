/*
 * Maps image URLs to bitmaps through soft references in a synchronized map, so entries may be
 * reclaimed under memory pressure and get then returns null, as it also does for a stored null.
 */
package com.velteto.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageMemoryCache {
	private Map cache = Collections.synchronizedMap(new HashMap());

	public Bitmap get(String id){
		if(!cache.containsKey(id))
			return null;
		SoftReference ref = (SoftReference)cache.get(id);
		return (Bitmap)ref.get();
	}

	public void put(String id, Bitmap bitmap){
		cache.put(id, new SoftReference(bitmap));
	}
}
