// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final DownManagement activity;

	CancelDownloadListener(DownManagement activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		DownloadGate.downloading = false;
		activity.finish();
	}
}
