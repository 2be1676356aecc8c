/*
 * Shows the download-started toast; ApkDownloadThread posts it through its handler, so the toast
 * is created on that handler's thread and not on the download thread.
 */
package com.velteto.ui.mypage.gamecenter;

import android.widget.Toast;

import com.velteto.R;

class StartToastRunnable implements Runnable {
	final ApkDownloadThread owner;
	
	StartToastRunnable(ApkDownloadThread owner) {this.owner = owner;}
	
	@Override
	public void run() {
		Toast.makeText(this.owner.context, this.owner.context.getText(R.string.download_start_toast),
				Toast.LENGTH_LONG).show();
	}
}
