package com.velteto.call;

class DownloadTask implements Runnable {
	
	final DownloadServer server;
	
	DownloadTask(DownloadServer server) {
		this.server = server;
	}
	
	@Override
	public void run() {
		int what = 1;
		try {
			server.saveDir.mkdirs();
			server.downloadFile(server.appUrl, server.apkFile);
		}
		catch (Exception e) {
			what = 0;
		}
		server.handler.sendEmptyMessage(what);
	}
}
