/*
 * Shows remote images in ImageView widgets. It looks first in an in-memory soft-reference cache,
 * then in a file cache, and finally downloads into that file on a pool of five threads. display
 * records the latest URL for each view in viewUrls. LoadImageRunnable and ImageSetRunnable check
 * isStale against that map before downloading and again before setting the bitmap, so a view
 * reused for another URL does not receive an older image.
 */
package com.velteto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	FileCache fileCache;
	ImageMemoryCache memoryCache = new ImageMemoryCache();
	ExecutorService executor;
	/**
	 * Weak keys let entries for discarded views disappear, and only the newest URL per view is
	 * kept.
	 */
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	
	final int placeholderRes = 2130837803;
	
	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}
	
	Bitmap loadBitmap(String url) {
		Bitmap b = null;
		
		File cacheFile = fileCache.getCacheFile(url);
		b = decodeScaledFile(cacheFile);
		// Null means the cache file is missing or could not be decoded, so the image is fetched
		// again into the same file.
		if (b == null) { // Server load method. 
			try {
				URL imgUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)imgUrl.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = null;
				OutputStream os = null;
				try {
					is = conn.getInputStream();
					os = new FileOutputStream(cacheFile);
					
					CommonUtils.copyStream(is, os);
				} finally {
					closeQuietly(os);
					closeQuietly(is);
					conn.disconnect();
				}
				
				b = decodeScaledFile(cacheFile);
			} catch (Exception e) {
				e.printStackTrace();
				cacheFile.delete(); // a broken download is not kept as the image
				b = null;
			}
		}

		return b;
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	private Bitmap decodeScaledFile(File f) {
		Bitmap b = null;
		final int REQSIZE = 280;
		try {
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(in, null, o);
			} finally {
				closeQuietly(in);
			}
			
			//Find the correct scale value. It should be the power of 2. 
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;
			
			// Halves while both halved sides stay at least 280, giving a power-of-two sample size.
			// A 1200x900 image stops at 600x450 because 450/2 = 225 < 280, so scale is 2; anything
			// under 560 on either side gets 1.
			while (true) {
				if (width_tmp/2<REQSIZE || height_tmp/2<REQSIZE) {
					break;
				}
				
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			
			// Try decode file.
			o = new BitmapFactory.Options();
			o.inSampleSize = scale;
			in = new FileInputStream(f);
			try {
				b = BitmapFactory.decodeStream(in, null, o);
			} finally {
				closeQuietly(in);
			}
			
		} catch (FileNotFoundException e) {
		}

		return b;
	}

	private void queueLoad(String url, ImageView imageView) {
		ImageTask ip = new ImageTask(this, url, imageView);
		executor.submit(new LoadImageRunnable(this, ip));
	}
	
	public void loadImage(String url, ImageView imageView) { display(url, imageView); }
	public void displayImage(String url, ImageView imageView) { display(url, imageView); }

	public void display(String url, ImageView imageView){
		// The URL is recorded before the cache lookup, so any task already queued for this view
		// with another URL now counts as stale.
		viewUrls.put(imageView, url);
		Bitmap bmp = memoryCache.get(url);
		if(bmp != null)
			imageView.setImageBitmap(bmp);
		else {
			queueLoad(url, imageView);
			imageView.setImageResource(placeholderRes);
		}
	}

	// Returns true if the task is stale. 
	boolean isStale(ImageTask task) {
		String tag = (String)viewUrls.get(task.view);
		if(tag == null || !tag.equals(task.url))
			return true;
		return false;
	}
}
