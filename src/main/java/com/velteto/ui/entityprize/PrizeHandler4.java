/*
 * Applies results from EntityPrize4's background tasks on this handler's thread. PrizeInfoTask4
 * sends 0 when the prize info and cached image are ready. PrizeRequestTask4 sends 2 after storing
 * a draw result. Both tasks send 5 on failure. Case 0 writes the "label + value" text that
 * PrizeClickListener4 splits on ':' before allowing a spin.
 */
package com.velteto.ui.entityprize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.io.File;

import com.velteto.R;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

class PrizeHandler4 extends Handler {

	final EntityPrize4 activity;

	PrizeHandler4(EntityPrize4 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The last '/' segment of the image URL is the cached file name: "a/b/wheel.png" gives
			// "wheel.png", as saved by PrizeInfoTask4.
			String[] types = activity.prizeLoader.getImage().split("/");
			activity.prizeType = types[types.length - 1];
			// 加载图片
			if (new File(activity.getFilesDir().getAbsolutePath() + "/" + activity.prizeType).exists()) {
				Bitmap prizeBitmap = FileStorage.loadBitmapFromFile(activity, activity.prizeType);
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The wheel becomes a square 80 pixels narrower than the screen, e.g. 1000 by 1000
				// on a 1080-pixel-wide display.
				int maxMargin = metrics.widthPixels - 80;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxMargin, maxMargin);
				activity.wheelImage.setLayoutParams(params);
				activity.wheelImage.setImageBitmap(prizeBitmap);
			} else {
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.loading_fail_text));
				// finish() does not return early, so the text below is still set.
				activity.finish();
			}

			// 文字显示
			activity.prizeName = String.valueOf(Integer.parseInt(activity.prizeLoader.getTimes()));
			// The count above was parsed and reformatted, so "03" displays as "3", and non-numeric
			// text throws.
			activity.titleText.setText(activity.getResources().getString(R.string.entityprize_count_title) + activity.prizeName);
			// The prize type's last character picks the state label's content: "0" gives the point
			// balance, "1" gives the prize cost, and any other ending leaves the label unchanged.
			if (activity.prizeLoader.getPrizeType().endsWith("0")) {
				activity.stateText.setText(activity.getResources().getString(R.string.entityprize_count_content)
						+ activity.prizeLoader.getPoint());
			} else if (activity.prizeLoader.getPrizeType().endsWith("1")) {
				activity.stateText.setText(activity.getResources().getString(R.string.entityprize_count_current_prize)
						+ activity.prizeLoader.getPrizeCost());
			}
			activity.countText.setText(activity.getString(R.string.prize_count_text) + activity.prizeLoader.getPrizePoint() + activity.getString(R.string.prize_count_text2));
			break;

		case 2:// 获得奖品类型
			// place from the draw result is the spin target and must parse as an integer.
			activity.spinTo(Integer.parseInt(activity.prizeStore.getPlace()));
			break;
		case 5:
			ToastUtils.showToast(activity, activity.getResources().getString(R.string.loading_fail_text));
			break;
		}
	}
}
