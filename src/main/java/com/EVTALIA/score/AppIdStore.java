/*
 * Keeps a single text value in the app-private file "appid.set": read returns the whole file as a
 * string and write replaces it. Both calls print and swallow any exception.
 */
package com.EVTALIA.score;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppIdStore {
	private Context context;

	public AppIdStore(Context context) {
		this.context = context;
	}

	// 读取文件内容
	public String read() {
		// Stays null when the file cannot be opened or read, e.g. before the first write, so
		// callers must handle null.
		String rValue = null;
		try {
			FileInputStream fis = context.openFileInput("appid.set");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, bytesRead);
			}
			// Decodes with the platform default charset, which matches getBytes() in write.
			rValue = baos.toString();
			fis.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rValue;
	}

	// 创建文件
	public void write(String text) {
		try {
			// MODE_PRIVATE truncates earlier content, so each write replaces the stored value.
			FileOutputStream fos = context.openFileOutput("appid.set",
					Context.MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
