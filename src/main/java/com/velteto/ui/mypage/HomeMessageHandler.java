/*
 * Handler that drives the Home screen's point flow. Message 1 marks points pending and asks the
 * AppConnect SDK to spend home.pointsEarned, with Home as the callback. Message 2 clears the flag
 * and runs home.pendingRunnable under a progress dialog. Message 3 toasts the server text in
 * msg.obj, and message 4 toasts a network failure.
 */
package com.velteto.ui.mypage;

import android.os.Handler;
import android.os.Message;

import cn.waps.AppConnect;
import com.velteto.R;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

class HomeMessageHandler extends Handler {
		    final Home home;
			HomeMessageHandler(Home home){
				this.home = home;
			}
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						home.pointsPending = true;
						AppConnect.getInstance(home).spendPoints(home.pointsEarned, home); 
						break;
					case 2:
						home.pointsPending = false;
						ProgressTask.runWithProgressDialog(home, home.pendingRunnable, false, home.getResources().getString(R.string.ad_loading));
						break; // message 2 carries no text: ExchangePointTask's reply comes as 3 or 4
					case 3:
						String responseText = (String)msg.obj;
						ToastUtils.showToastDuration(home, responseText,false);
						break;
					case 4:
						ToastUtils.showToastDuration(home, home.getResources().getString(R.string.network_failure),false);
						break;
				    default: break;
				}
			}
}
