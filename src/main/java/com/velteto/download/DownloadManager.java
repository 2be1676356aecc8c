/*
 * Holds an integer download status, which reset sets to 1, and forwards URL-based deletes to
 * DownloadDao.
 */
package com.velteto.download;

public class DownloadManager {
	/**
	 * 下载状态变量
	 */
	private int status;
	
	private DownloadDao dao;
	public void reset() {
		this.status = 1;
	
	}
	public void deleteDownload(String currentURL) {
		dao.deleteByUrl(currentURL);
	}

}
