/*
 * Handles taps on the wheel's draw button. It reads the remaining spins and points back from the
 * on-screen labels, then either starts a draw or shows a dialog saying why it cannot.
 */
package com.velteto.ui.prize;

import android.view.View;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ProgressTask;

class DrawClickListener implements View.OnClickListener {
	
	final Prize prize;
	
	DrawClickListener(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void onClick(View v) {
		// Each label is split on ":" and index 1 is used as the number, so a label without a colon
		// throws here.
		prize.timesParts = prize.timesText.getText().toString().split(":");
		prize.times = Integer.parseInt(prize.timesParts[1]);								// 转盘次数
		prize.pointsParts = prize.pointsText.getText().toString().split(":");			// V分
		
		// A draw needs at least one spin and at least the prize cost in points. For example, 2
		// spins, 50 points and a cost of 30 start PrizeDrawLoader, disable the button until the
		// spin ends and subtract one from the stored daily count.
		if (prize.times > 0 && Double.parseDouble(prize.pointsParts[1]) >= Double.parseDouble(prize.prizeInfo.getItem().getPrizeCost())) {			// 次数大于0
			prize.progressDialog = ProgressTask.runWithProgressDialog(prize,				// 读取相关数据
					new PrizeDrawLoader(prize), true,
					prize.getResourceString(R.string.please_wait));
			prize.drawButton.setClickable(false);
			PrizeTimes.consume(prize, prize.userId);
		}
		else if (prize.times < 1) {							// 转盘次数已经用完
			ConfirmDialog dialog = new ConfirmDialog(prize);
			dialog.setListener(prize);
			dialog.show();
			dialog.setContent(prize.getString(R.string.congratulation), prize.getString(R.string.draw_times_used_up), prize.getString(R.string.ok), prize.getString(R.string.cancle), true, false, 9, 0);
			prize.drawButton.setClickable(true);
		}
		else if (Double.parseDouble(prize.pointsParts[1]) < Double.parseDouble(prize.prizeInfo.getItem().getPrizeCost())) {
			ConfirmDialog dialog = new ConfirmDialog(prize);
			dialog.setListener(prize);
			dialog.show();
			dialog.setContent(prize.getString(R.string.congratulation), prize.getString(R.string.point_not_enough), prize.getString(R.string.ok), prize.getString(R.string.cancle), true, false, 9, 0);
			prize.drawButton.setClickable(true);
		}
	}
	
}
