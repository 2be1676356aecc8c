package com.EVTALIA.score;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载：按线程数分段（DownloadThread），每 500 毫秒向 UpdateHandler 报告进度
 */
final class DownloadTask extends Thread {
	final UpdateView owner;
	private final String url;
	private final int threadCount;
	private final String localPath;

	DownloadTask(UpdateView owner, String url, int threadCount, String localPath) {
		this.owner = owner;
		this.url = url;
		this.threadCount = threadCount < 1 ? 1 : threadCount;
		this.localPath = localPath;
	}

	@Override
	public final void run() {
		try {
			URL remote = new URL(url);
			HttpURLConnection con = (HttpURLConnection) remote.openConnection();
			int length = con.getContentLength();
			con.disconnect();
			if (length <= 0) {
				owner.handler.sendEmptyMessage(UpdateHandler.FAILED);
				return;
			}
			File file = new File(localPath);
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.setLength(length);
			raf.close();
			owner.taskCount = length;
			int block = (length + threadCount - 1) / threadCount;
			DownloadThread[] threads = new DownloadThread[threadCount];
			for (int i = 0; i < threadCount; i++) {
				threads[i] = new DownloadThread(remote, file, i * block, Math.min((i + 1) * block, length) - 1);
				threads[i].start();
			}
			boolean finished = false;
			while (!finished) {
				Thread.sleep(500);
				finished = true;
				int downloaded = 0;
				for (int i = 0; i < threadCount; i++) {
					downloaded += threads[i].getDownloadedBytes();
					if (!threads[i].isFinished() && threads[i].isAlive())
						finished = false;
				}
				owner.progressOffset = downloaded;
				owner.handler.sendEmptyMessage(UpdateHandler.PROGRESS);
			}
			owner.handler.sendEmptyMessage(owner.progressOffset >= length ? UpdateHandler.DONE : UpdateHandler.FAILED);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(UpdateHandler.FAILED);
		}
	}
}
