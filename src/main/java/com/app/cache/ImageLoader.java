package com.app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载：先读缓存文件，没有则下载到缓存文件，在主线程回调
 *
 */
public final class ImageLoader {

	private static ImageLoader instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 加载图片，完成后（失败时图片为 null）在主线程调用 listener
	 */
	public void loadDrawable(final Context context, final String imageUrl, final String cachePath,
			final ImageLoadListener listener) {
		TaskExecutor.getInstance();
		TaskExecutor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				File file = new File(cachePath);
				try {
					if (!file.exists()) {
						HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
						conn.setConnectTimeout(10 * 1000);
						conn.setReadTimeout(10 * 1000);
						InputStream is = conn.getInputStream();
						FileOutputStream os = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int len;
						while ((len = is.read(buffer)) != -1) {
							os.write(buffer, 0, len);
						}
						os.close();
						is.close();
					}
					bitmap = BitmapFactory.decodeFile(cachePath);
				} catch (Exception e) {
					file.delete();
				}
				final Drawable drawable = bitmap == null ? null
						: new BitmapDrawable(context.getResources(), bitmap);
				handler.post(new Runnable() {
					public void run() {
						listener.imageLoaded(drawable, imageUrl);
					}
				});
			}
		});
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface ImageLoadListener {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
