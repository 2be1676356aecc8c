/*
 * Static file helpers for the app's private files directory: decode bitmaps, download a URL to a
 * file once, and store or read a single String serialized with Java object streams.
 * saveStringToFile writes the format that readStringFromFile and readDoubleFromFile expect. Most
 * methods catch exceptions and return a default (null, false, 1/0, "" or 0.0), while readAssetText
 * lets I/O errors through.
 */
package com.velteto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileStorage {
	// 从文件取图片
	public static Bitmap loadBitmapFromFile(Context context, String fileName) {
		Bitmap bm = null;

		try {
			String basePath = context.getFilesDir().getAbsolutePath();
			String finalPath = basePath + "/" + fileName;

			// decodeFile returns null for a missing or undecodable file, and that null is passed
			// on.
			bm = BitmapFactory.decodeFile(finalPath);
		} catch (Exception ex) {

		}

		return bm;
	}

	// 从网络下载文件，本地已存在则跳过
	public static boolean downloadToFile(Context context, String url,
			String fileName) {
		boolean result = true;

		try {
			String basePath = context.getFilesDir().getAbsolutePath();
			String finalPath = basePath + "/" + fileName;

			File file = new File(finalPath);
			// An existing file counts as success without any request, so the file is never
			// refreshed here.
			if (!file.exists()) {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) mURL
						.openConnection();
				byte data[] = new byte[8192];
				InputStream in = null;
				FileOutputStream fout = null;
				boolean complete = false;
				try {
					in = urlConnection.getInputStream();
					fout = context.openFileOutput(fileName,
							Context.MODE_PRIVATE);
					int len = 0;

					while ((len = in.read(data)) > 0) {
						fout.write(data, 0, len);
					}

					in.close();
					fout.close();
					complete = true;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
					}
					if (fout != null) {
						try {
							fout.close();
						} catch (IOException e) {
						}
					}
					urlConnection.disconnect();
					// After any failure during the copy the partial file is deleted, and the
					// exception still reaches the outer catch, so the method returns false.
					if (!complete) {
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	// 把字符串序列化保存到文件
	public static int saveStringToFile(Context context, String fileName,
			String value) {
		// Ends as 1 on success or 0 on failure. MODE_PRIVATE replaces any earlier content.
		int success = -99;

		try {
			FileOutputStream out = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);

			ObjectOutputStream os = new ObjectOutputStream(out);
			os.writeObject(value);
			os.close();
			success = 1;
		} catch (Exception ex) {
			success = 0; // 失败
		}

		return success;
	}
	
	public static Bitmap loadBitmapFromPath(Context context, String fullPath)
	{
	    Bitmap bm = null;
	    try
	    {
	        bm = BitmapFactory.decodeFile(fullPath);
	    }
	    catch(Exception ex)
	    {
	        
	    }
	    
	    return bm;
	}

	// 从文件读取序列化保存的字符串
	public static String readStringFromFile(Context context, String fileName) {
		String result = "";

		try {
			FileInputStream in = context.openFileInput(fileName);
			ObjectInputStream is = new ObjectInputStream(in);
			// Returns "" if the file is missing or its content is not a serialized String.
			result = (String) is.readObject();
			is.close();
		} catch (Exception ex) {
		}

		return result;
	}

	// 从文件读取序列化保存的字符串并转换为数值
	public static double readDoubleFromFile(Context context, String fileName) {
		String result = "";

		try {
			FileInputStream in = context.openFileInput(fileName);
			ObjectInputStream is = new ObjectInputStream(in);
			result = (String) is.readObject();
			is.close();

			if (result == null || result.equals("")) {
				result = "0";
			}
		} catch (Exception ex) {
			result = "0";
		}

		// A missing, empty or unreadable file yields 0.0, and a stored "2.5 " parses to 2.5 after
		// trim. A stored non-numeric string throws NumberFormatException here, outside the try.
		return Double.parseDouble(result.trim());
	}

	public static String readAssetText(Context activity, String dbFileName)
			throws IOException {
		InputStreamReader inputReader = new InputStreamReader(activity
				.getResources().getAssets().open(dbFileName));
		BufferedReader bufReader = new BufferedReader(inputReader);
		String line = "";
		String result = "";
		try {
			while ((line = bufReader.readLine()) != null) {
				// Lines are joined without separators, so "a" and "b" on two lines become "ab".
				// The reader uses the platform default charset.
				result += line;
			}
		} finally {
			bufReader.close();
		}

		return result;
	}

}
