/*
 * Downloads one byte range of a URL into a shared file. Each instance requests bytes
 * startPos..endPos with an HTTP Range header and writes them at the same offset through
 * RandomAccessFile, so several instances can fill separate parts of one file. isFinished and
 * getDownloadedBytes expose its progress to other threads.
 */
package com.EVTALIA.score;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 多线程断点下载
 * 
 */
public final class DownloadThread extends Thread {

	private URL url; 
	private File file;
	private int startPos;
	private int position;
	private int endPos;
	private boolean finished = false;
	private int downloadedBytes = 0;

	public DownloadThread(URL url, File file, int startPos, int endPos) {
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.position = startPos;
		this.endPos = endPos;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final int getDownloadedBytes() {
		return this.downloadedBytes;
	}

	@Override
	public final void run() {
		final byte[] buf = new byte[1024];
		try {
			final URLConnection con = this.url.openConnection();
			con.setAllowUserInteraction(true);
			// 设置当前线程下载的起点，终点
			con.setRequestProperty("Range", "bytes=" + this.startPos + "-"
					+ this.endPos);
			final RandomAccessFile raf = new RandomAccessFile(this.file, "rw");
			BufferedInputStream bis = null;
			try {
				// 使用java中的RandomAccessFile 对文件进行随机读写操作
				// 设置开始写文件的位置
				raf.seek(this.startPos);
				bis = new BufferedInputStream(con.getInputStream());
				// 开始循环以流的形式写入文件
				while (this.position < this.endPos) {
					final int len = bis.read(buf, 0, 1024);
					if (len == -1) {
						break;
					}
					// 将缓冲的数据写入文件
					raf.write(buf, 0, len);
					this.position += len;

					// Counts only bytes inside the range: with startPos 0 and endPos 999, one
					// 1024-byte read leaves position 1024 and adds 1024 - 25 + 1 = 1000.
					if (this.position > this.endPos) {
						this.downloadedBytes += len - (this.position - this.endPos)
								+ 1;
					} else {
						this.downloadedBytes += len;
					}
				}
				// Reached at end of stream as well as at endPos; an IOException skips this line,
				// so finished stays false.
				this.finished = true;
			} finally {
				if (bis != null) {
					bis.close();
				}
				raf.close();
			}
		} catch (IOException e) {
			Log.d(this.getName() + " Error:",
					e.getMessage());
		}
	}
}
