/*
 * Holds one pending image request: the URL and the view that should show it.
 */
package com.velteto.util;

import android.widget.ImageView;

class ImageTask {
	public String url;
	public ImageView view;
	final ImageLoader loader;
	
	public ImageTask(ImageLoader loader, String url, ImageView view) {
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
}
