/*
 * Reads and appends text in a file named app.set at the root of external storage. Reads decode the
 * whole file as UTF-8, and writes append raw bytes with no separator, so successive values run
 * together in the file.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SettingsStore {
	public static final String	SETTINGS_PATH	= Environment
														.getExternalStorageDirectory()
														+ "/app.set";
	private Context							context;
	private String							storageRoot		= Environment
																	.getExternalStorageDirectory()
																	.getPath();
	final byte[]								lock			= new byte[1];

	public SettingsStore(Context context) {
		this.context = context;
	}

	public String readSettings() {
		// 创建字符缓冲区
		StringBuffer localStringBuffer = new StringBuffer();
		// 创建文件流
		FileInputStream localFileInputStream = null;
		// File collapses the doubled separator, so this names the same file as SETTINGS_PATH.
		File localFile = new File(storageRoot + "//app.set");
		try {
			localFileInputStream = new FileInputStream(localFile);
			InputStreamReader localReader = new InputStreamReader(
					localFileInputStream, "UTF-8");
			while (true) {
				// The file is read one character at a time until read returns -1.
				int i = localReader.read();
				if (i == -1) {
					break;
				}
				localStringBuffer.append((char) i);
			}
			localFileInputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return localStringBuffer.toString();
	}

	public void writeSettings(String tarGameName) {
		try {
			FileOutputStream stream = new FileOutputStream(
					SETTINGS_PATH, true);
			BufferedOutputStream outputStream = new BufferedOutputStream(
					stream);
			// getBytes() uses the platform default charset, which is UTF-8 on Android and matches
			// the reader.
			outputStream.write(tarGameName.getBytes());

			outputStream.flush();
			outputStream.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
