package com.velteto.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

	/**
	 * Saves what the activity shows as a PNG file (for sharing). Failures are only printed, and
	 * the caller checks that the file exists.
	 */
	public static void saveScreenshot(Activity activity, File file) {
		try {
			View view = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			File parent = file.getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
