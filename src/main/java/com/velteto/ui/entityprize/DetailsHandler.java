/*
 * Turns result codes from the details screen's background tasks into UI actions. StatusUpdateTask
 * sends 3 when the server reply is not "1", and that shows a failure dialog. It sends 4 after a
 * successful status update, which shows a success toast and finishes the activity. Code 5 is the
 * shared failure code that both tasks send when a request throws, and it shows a load-failure
 * toast. Any other code is ignored.
 */
package com.velteto.ui.entityprize;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ToastUtils;

class DetailsHandler extends Handler {

	final EntityPrizeDetails activity;

	DetailsHandler(EntityPrizeDetails activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
			confirmDialog.setListener(activity);
			confirmDialog.show();
			confirmDialog.setContent(activity.getString(R.string.text_prompt),
					activity.getString(R.string.entityprize_detail_cancel_failed), activity.getString(R.string.text_confirm),
					activity.getString(R.string.text_cancel), true, false, 9, 0);
			break;
		case 4:
			ToastUtils.showToast(activity, activity.getString(R.string.entityprize_detail_cancel_succeed));
			activity.finish();
			Intent intent = new Intent();
			intent.putExtra("userid", activity.userId);
			intent.setClass(activity, PrizeCentre.class);
			break;
		case 5:
			ToastUtils.showToast(activity, activity.getResources().getString(R.string.loading_fail_text));
			break;
		}
		super.handleMessage(msg);
	}

}
