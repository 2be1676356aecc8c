/*
 * Loads images into ImageViews with two cache levels. displayImage shows a bitmap from memoryCache
 * at once, or queues an ImageRequest on a five-thread pool. fetchBitmap checks the disk cache file
 * first, downloads into that file when it is missing, and decodes a downsampled bitmap. viewUrls
 * keeps the latest URL for each view so that isReused can tell whether a finished request still
 * matches its view.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

	public MemoryCache memoryCache = new MemoryCache();
	public DiskCache diskCache;
	/**
	 * Weak keys let discarded views drop out of the map, and the synchronized wrapper allows
	 * access from several threads.
	 */
	public Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	public ExecutorService executor;

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public static void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			int count;
			while ((count = is.read(bytes, 0, 1024)) != -1)
				os.write(bytes, 0, count);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Reads only the bounds first, then picks the largest power-of-two sample size that keeps both
	 * sides at least 70 px. A 500x300 image halves to 250x150 and then 125x75, stops before 62,
	 * and decodes with scale 4. Returns null if the file does not exist.
	 */
	public Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream boundsIn = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(boundsIn, null, o);
			} finally {
				closeQuietly(boundsIn);
			}

			final int REQUIRED_SIZE = 70;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream in = new FileInputStream(f);
			try {
				b = BitmapFactory.decodeStream(in, null, o2);
			} finally {
				closeQuietly(in);
			}
		} catch (FileNotFoundException e) {
		}
		return b;
	}

	public Bitmap fetchBitmap(String url) {
		// The cache file is checked before any network use; decodeFile gives null when the file is
		// absent, so the code falls through to the download.
		File file = this.diskCache.getFile(url);
		Bitmap b = this.decodeFile(file);
		if (b != null)
			return b;
		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			try {
				// Writes straight into the cache file, so the next call for the same URL decodes
				// from disk.
				OutputStream os = new FileOutputStream(file);
				try {
					ImageLoader.copyStream(is, os);
				} finally {
					os.close();
				}
			} finally {
				closeQuietly(is);
				conn.disconnect();
			}
			b = decodeFile(file);
		} catch (Exception ex) {
			// Removes a partly written file so a failed download is never decoded later as cached;
			// b stays null here.
			file.delete();
			ex.printStackTrace();
		}
		return b;
	}

	public void displayImage(String url, ImageView imageView) {
		// Recorded before the lookup, so isReused compares against the newest URL even if this
		// view earlier showed another one.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			submitRequest(url, imageView);
		}
	}

	public boolean isReused(ImageRequest imageRequest) {
		String requestUrl = (String) viewUrls.get(imageRequest.imageView);
		// True means the view now wants a different URL or none, so the result should not be shown
		// on it.
		if (requestUrl == null || !requestUrl.equals(imageRequest.url))
			return true;
		return false;
	}
	
	public void submitRequest(String url,ImageView imageView){
		ImageRequest imageRequest = new ImageRequest(this, url, imageView);
		executor.submit(new LoadTask(this, imageRequest));
	}

}
