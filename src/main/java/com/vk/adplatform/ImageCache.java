/*
 * Synchronized in-memory map from URL to a softly referenced Bitmap, so cached images can be
 * reclaimed by the garbage collector when memory runs low.
 */
package com.vk.adplatform;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageCache {
    private Map<String, SoftReference<Bitmap>> cache = Collections
            .synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Returns null both when the URL was never stored and when its bitmap has since been
     * collected.
     */
    public Bitmap getBitmap(String url) {
        if (!cache.containsKey(url)) {
            return null;
        }
        SoftReference<Bitmap> ref = cache.get(url);
        return ref.get();
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, new SoftReference<Bitmap>(bitmap));
    }
}
