/*
 * Worker-thread step of an image load: it skips stale tasks, loads the bitmap, and caches it even
 * if the view has moved on. It then hands the bitmap to ImageSetRunnable on the UI thread.
 */
package com.velteto.util;

import android.app.Activity;
import android.graphics.Bitmap;

class LoadImageRunnable implements Runnable {
	final ImageLoader loader;
	ImageTask task;
	
	LoadImageRunnable(ImageLoader loader, ImageTask task) {
		this.loader = loader;
		this.task = task;
	}
	
	public void run(){
		if(loader.isStale(task))
			return;

		Bitmap bmp = loader.loadBitmap(task.url);
		loader.memoryCache.put(task.url, bmp);

		if(loader.isStale(task))
			return;


		ImageSetRunnable setRunnable = new ImageSetRunnable(loader, bmp, task);
		// The view's context must be an Activity, or this cast throws.
		Activity activity=(Activity)task.view.getContext();
		activity.runOnUiThread(setRunnable);
		
		
	}
}
