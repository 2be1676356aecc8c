/*
 * Handler given to PointManager. It passes each message's arg1 as the result code and obj as a
 * string to Research.handleResult, then dismisses the loading dialog if there is one.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;

class ResearchHandler extends Handler {
	final Research research;

	ResearchHandler(final Research research) {
		this.research = research;
	}

	@Override
	public void handleMessage(final Message msg) {
		// obj must be a String or null, or the cast throws before the dialog is dismissed.
		research.handleResult(msg.arg1, (String) msg.obj);
		if(research.loadingDialog!=null){ 
			research.loadingDialog.dismiss();
		}
	}
}
