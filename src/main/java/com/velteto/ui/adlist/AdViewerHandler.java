package com.velteto.ui.adlist;

import android.os.Handler;
import android.os.Message;

class AdViewerHandler extends Handler {
	final AdViewer viewer;
	
	AdViewerHandler(final AdViewer adViewer) {
		this.viewer = adViewer;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch(msg.arg1) {
		case 2:
			if (viewer.dialog != null) {
				viewer.dialog.dismiss();
			}
			// falls through: the image is shown in every case
		default:
			viewer.showImage();			
		}
	}
}
