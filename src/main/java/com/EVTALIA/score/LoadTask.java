package com.EVTALIA.score;

import android.graphics.Bitmap;

/**
 * Loads one image off the UI thread and shows it if the view still wants that URL.
 */
final class LoadTask implements Runnable {
	final ImageLoader loader;
	final ImageRequest request;

	LoadTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	public void run() {
		if (loader.isReused(request))
			return;
		final Bitmap bitmap = loader.fetchBitmap(request.url);
		if (bitmap == null)
			return;
		loader.memoryCache.put(request.url, bitmap);
		request.imageView.post(new Runnable() {
			public void run() {
				if (!loader.isReused(request))
					request.imageView.setImageBitmap(bitmap);
			}
		});
	}
}
