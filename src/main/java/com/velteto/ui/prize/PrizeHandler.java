/*
 * Runs on the main thread for the prize screen and is driven by the loaders. Message 0 shows a
 * failure toast. Message 1 lays out the cached wheel image and fills the points, spins and tip
 * text. Message 2 starts the spin with the draw result code.
 */
package com.velteto.ui.prize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velteto.R;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

class PrizeHandler extends Handler {

	final Prize prize;
	
	PrizeHandler(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:			// 异常
				ToastUtils.showToast(prize, prize.getResourceString(R.string.get_prize_info_failed));
				break;
			case 1:
				// imageName is the file that PrizeInfoLoader made sure exists before posting
				// message 1.
				Bitmap bitmap = FileStorage.loadBitmapFromFile(prize, prize.imageName);
				DisplayMetrics metrics = new DisplayMetrics();
				prize.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				// The wheel is a square the screen width minus 80 pixels on each side of the
				// square, so a 720-pixel-wide screen gives 640 by 640.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - 80, width - 80);
				prize.wheelImage.setLayoutParams(params);
				prize.wheelImage.setImageBitmap(bitmap);
				// Prize type "0" shows the total points under one label; any other type shows the
				// prize point value under a different label.
				if (prize.prizeInfo.getItem().getPrizeType().equals("0")) {
					prize.pointsText.setText(prize.getResourceString(R.string.p_points) + prize.prizeInfo.getItem().getPoint());
				} else {
					prize.pointsText.setText(prize.getResourceString(R.string.p_sub_points) + prize.prizeInfo.getItem().getPrizePoint());
				}
				// Remaining spins are times minus used, shown as 0 when that is negative. For
				// example, 3 times with 5 used shows 0.
				if (Integer.parseInt(prize.prizeInfo.getItem().getTimes()) - Integer.parseInt(prize.prizeInfo.getItem().getUsed()) >= 0)
					prize.timesText.setText(prize.getResourceString(R.string.p_times) + (Integer.parseInt(prize.prizeInfo.getItem().getTimes()) - Integer.parseInt(prize.prizeInfo.getItem().getUsed())));
				else 
					prize.timesText.setText(prize.getResourceString(R.string.p_times) + 0);
				prize.tipText.setText(prize.getResourceString(R.string.get_tip1) + prize.prizeInfo.getItem().getTimes() + prize.getResourceString(R.string.get_tip2) + prize.prizeInfo.getItem().getPrizeCost() + prize.getResourceString(R.string.get_tip3));
				// The draw button is revealed last, once every label it relies on has been filled.
				prize.drawButton.setVisibility(Button.VISIBLE);
				break;
			case 2:
				prize.startSpin(prize.limitNums);
				break;
		}
	}
}
