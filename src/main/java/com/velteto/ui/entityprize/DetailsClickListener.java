/*
 * Routes clicks on the prize details screen by view id. The cancel button opens a confirmation
 * dialog whose callbacks go to the activity. The confirm button calls the activity's
 * showLoadingDialog, and the back button finishes the activity. Clicks from any other view match
 * no case and do nothing.
 */
package com.velteto.ui.entityprize;

import android.view.View;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class DetailsClickListener implements View.OnClickListener {

	final EntityPrizeDetails activity;
	DetailsClickListener(EntityPrizeDetails activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.entity_details_cancel_btn:// 取消领奖
			ConfirmDialog dialog = new ConfirmDialog(activity);
			// The activity is the dialog's listener, so the answer to the cancel prompt is handled
			// there and not in this class.
			dialog.setListener(activity);
			dialog.show();
			dialog.setContent(activity.getString(R.string.text_prompt), activity.getString(R.string.prize_cancel), activity.getString(R.string.prize_detail_cancel),
					activity.getString(R.string.prize_detail_wait), true, true, 100, 0);
			break;
		case R.id.entity_details_confirm_btn:// 填写信息
			activity.showLoadingDialog();
			break;
		case R.id.w_back_btn:// 返回键
			activity.finish();
			break;
		}
	}
}
