package com.EVTALIA.score;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Stores the score scale as text in the internal file scale.set.
 */
public class ScoreRecorder {
	private Context context;

	public ScoreRecorder(Context context) {
		this.context = context;
	}

	public void record(String scale) {
		try {
			FileOutputStream fos = context.openFileOutput("scale.set", Context.MODE_PRIVATE);
			fos.write(scale.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 未记录时为 ScoreConfig.scale（未设置时为 1）
	public String getScore() {
		try {
			FileInputStream fis = context.openFileInput("scale.set");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageLoader.copyStream(fis, baos);
			fis.close();
			return baos.toString();
		} catch (Exception e) {
			return ScoreConfig.scale > 0 ? String.valueOf(ScoreConfig.scale) : "1";
		}
	}
}
