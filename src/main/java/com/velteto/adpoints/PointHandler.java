/*
 * Applies server replies to PointManager state on the handler's thread. It then forwards a copy of
 * every message, whatever its what code, to the manager's uiHandler.
 */
package com.velteto.adpoints;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.velteto.ui.mypage.PointInfoParser;

@SuppressLint("HandlerLeak")
class PointHandler extends Handler {
	final PointManager owner;

	PointHandler(PointManager owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			owner.setPasswordFromMessage(msg.arg1, (String) msg.obj);
			break;
		case 3:
			// Point info arrives as a string to parse; the parsed total fills both currentPoint
			// and totalPoint.
			PointInfoParser pointInfoParser = new PointInfoParser(
					(String) msg.obj);
			owner.currentPoint = pointInfoParser.totalPoint;
			owner.totalPoint =  pointInfoParser.totalPoint;
			owner.pendingPoint = pointInfoParser.withdrawPoint;
			owner.withdrawPoint = pointInfoParser.emptyPoint;
			break;
		case 2:
			owner.refreshPrefs(msg.arg1);
			break;
		// Case 4 runs handleReset and then falls through to the empty 6 and 7 cases.
		case 4:
			owner.handleReset(msg.arg1);
		case 6:
		case 7:
		}
		// A new Message is built because msg is still in use by the looper and cannot be sent
		// again.
		Message message2 = new Message();
		message2.what = msg.what;
		message2.arg1 = msg.arg1;
		message2.obj = msg.obj;
		owner.uiHandler.sendMessage(message2);
	}
}
