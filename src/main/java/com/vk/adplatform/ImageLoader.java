package com.vk.adplatform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：内存缓存、文件缓存，后台下载后显示，未加载完成前显示默认图。
 */
public class ImageLoader {
	private static ImageCache memoryCache = new ImageCache();
	private static ExecutorService executor = Executors.newFixedThreadPool(3);
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	private Handler handler = new Handler(Looper.getMainLooper());
	private File cacheDir;
	private int defaultImage;

	public ImageLoader(Context context, int defaultImage) {
		this.defaultImage = defaultImage;
		cacheDir = new File(context.getCacheDir(), "vsimages");
		cacheDir.mkdirs();
	}

	public void displayImage(final String url, final ImageView imageView) {
		if (url == null || imageView == null)
			return;
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(defaultImage);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap b = loadBitmap(url);
				if (b == null)
					return;
				memoryCache.putBitmap(url, b);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(viewUrls.get(imageView)))
							imageView.setImageBitmap(b);
					}
				});
			}
		});
	}

	private Bitmap loadBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				InputStream is = conn.getInputStream();
				FileOutputStream os = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1)
					os.write(buffer, 0, len);
				os.close();
				is.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			file.delete();
			return null;
		}
	}
}
