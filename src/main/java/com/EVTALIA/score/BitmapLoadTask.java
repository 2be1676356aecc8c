/*
 * Downloads one image over HTTP on a background thread and puts it into the given ImageView on the
 * UI thread.
 */
package com.EVTALIA.score;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapLoadTask extends AsyncTask {
	private ImageView imageView;

	/**
	 * Only the first URL is used. Any exception is swallowed and null is returned, so a failed
	 * load leaves the ImageView with no bitmap.
	 */
	private static Bitmap downloadBitmap(String... paramVarArgs) {
		Bitmap bitmap = null;
		try {
			URL imageUrl = new URL(paramVarArgs[0]);
			HttpURLConnection httpUrlConn = (HttpURLConnection) imageUrl
					.openConnection();
			httpUrlConn.setDoInput(true);
			httpUrlConn.connect();
			InputStream inputStream = httpUrlConn.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception ex) {
		}
		return bitmap;
	}

	public BitmapLoadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected final Object doInBackground(Object... paramVarArgs) {
		return downloadBitmap((String) paramVarArgs[0]);
	}

	@Override
	protected final void onPostExecute(Object object) {
		Bitmap bitmap = (Bitmap) object;
		imageView.setImageBitmap(bitmap);
		super.onPostExecute(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
