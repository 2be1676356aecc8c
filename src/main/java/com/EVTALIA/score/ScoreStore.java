/*
 * Keeps a running score as decimal text in the app-private file "score.set". add, getScore and
 * consume each call ensureFileExists first, so a missing file reads as 0. They then parse the
 * value, change it and write the whole value back.
 */
package com.EVTALIA.score;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ScoreStore {
	private Context context;

	public ScoreStore(Context context) {
		this.context = context;
	}

	// 读取文件内容
	public String read() {
		String rValue = null;
		try {
			FileInputStream fis = context.openFileInput("score.set");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, bytesRead);
			}
			rValue = baos.toString();
			fis.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rValue;
	}

	// 为当前积分添加积分
	public void add(double length) {
		ensureFileExists();
		// Non-numeric text in the file makes parseDouble throw NumberFormatException here.
		double temp = Double.parseDouble(read());
		temp += length;
		// Concatenation writes text such as "12.5" or "3.0", which parseDouble reads back.
		write(temp + "");
	}

	// 向文件中写入内容
	public void write(String text) {
		try {
			FileOutputStream fos = context.openFileOutput("score.set",
					Context.MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取当前积分
	public double getScore() {
		ensureFileExists();
		return Double.parseDouble(read());
	}

	// 扣除积分
	public double consume(double length) {
		ensureFileExists();
		double temp = Double.parseDouble(read());
		// Nothing is deducted when the balance is short: with 10 stored, consume(15) returns 10
		// and leaves the file as it is, while consume(4) writes 6.0 and returns 4.
		if (length > temp) {
			return temp;
		} else {
			temp -= length;
			write(temp + "");
			return length;
		}
	}

	// 如果不存在文件则创建
	public void ensureFileExists() {
		// The path matches where openFileOutput places "score.set", so this check sees the files
		// that write creates.
		File file = new File(context.getFilesDir() + "/" + "score.set");
		if (file.exists()) {
			Log.i("!!!!!!!", "存在！");
		} else {
			Log.i("!!!", "不存在！");
			write("0");
		}
	}

}
