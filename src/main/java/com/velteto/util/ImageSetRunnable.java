/*
 * Runs on the UI thread to put a finished bitmap into its view unless the view has since been
 * given another URL; a null bitmap shows the placeholder.
 */
package com.velteto.util;

import android.graphics.Bitmap;

class ImageSetRunnable implements Runnable {
	final ImageLoader loader;
	
	Bitmap bitmap;
	ImageTask task;
	
	public ImageSetRunnable(ImageLoader loader, Bitmap bitmap, ImageTask task){
		this.loader = loader;
		this.bitmap = bitmap;
		this.task = task;
	}
	
	public void run(){
		if (!loader.isStale(task)) {
			if (bitmap != null)
				task.view.setImageBitmap(bitmap);
			else
				task.view.setImageResource(loader.placeholderRes);
		}
	}
}
