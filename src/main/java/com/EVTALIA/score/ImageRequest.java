package com.EVTALIA.score;

import android.widget.ImageView;

final class ImageRequest {
	final ImageLoader loader;
	public String url;
	public ImageView imageView;

	ImageRequest(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}
}
