/*
 * Turns message codes into UI on the detail screen. Code 0 shows a confirm dialog whose content is
 * the second '|'-separated field of the last server reply stored in owner.imageUrls. Code 1 shows
 * an error toast, and any other code is ignored.
 */
package com.velteto.ui.pointsshop;

import android.os.Handler;
import android.os.Message;

import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ToastUtils;

class DetailHandler extends Handler {
	final VipGoodsDetails owner;

	DetailHandler(VipGoodsDetails vipgoodsdetails) {
		owner = vipgoodsdetails;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ConfirmDialog dialog = new ConfirmDialog(owner);

			dialog.setListener(owner);
			dialog.show();
			dialog.setContent(owner.getString(2131165192),
					owner.imageUrls[1],
					owner.getString(2131165198),
					owner.getString(2131165195), true, false, 9,
					0);
			break;
		case 1:
			ToastUtils.showToast(owner, owner.getString(2131165224));
			break;
		default:
			break;
		}
	}
}
