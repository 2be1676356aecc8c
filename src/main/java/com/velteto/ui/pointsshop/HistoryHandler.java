/*
 * Acts on the codes HistoryLoadTask sends. Code 0 attaches the freshly built owner.adapter to the
 * list view, code 5 shows an error toast, and every other code does nothing.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.ToastUtils;

/*
 * update history list view
 */
class HistoryHandler extends Handler {
	final VipExchangeList owner;

	HistoryHandler(VipExchangeList vipexchangelist) {
		owner = vipexchangelist;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.listView.setAdapter(owner.adapter);
			break;
		case 1:

			break;
		case 2:

			break;
		case 3:
		case 4:
		default:
			break;
		case 5:
			ToastUtils.showToast(owner, owner.getResources().getString(
					2131165224));
			break;
		}
		super.handleMessage(msg);
	}
}
