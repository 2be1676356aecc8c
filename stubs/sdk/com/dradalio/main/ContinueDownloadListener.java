// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.content.DialogInterface;

class ContinueDownloadListener implements DialogInterface.OnClickListener {
	final DownManagement activity;

	ContinueDownloadListener(DownManagement activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
