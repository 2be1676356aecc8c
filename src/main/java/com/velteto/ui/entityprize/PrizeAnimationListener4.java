package com.velteto.ui.entityprize;

import android.view.animation.Animation;

import com.velteto.R;

class PrizeAnimationListener4 implements Animation.AnimationListener {

	final EntityPrize4 activity;

	PrizeAnimationListener4(EntityPrize4 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After the spin, the result's point (balance) fills the point label and its times fill
		// the count label. The click listener later splits both labels on ':'.
		activity.stateText.setText(activity.getResources().getString(R.string.entityprize_count_content) + activity.prizeStore.getPoint());
		activity.titleText.setText(activity.getResources().getString(R.string.entityprize_count_title) + activity.prizeStore.getTimes());
		// Type "0" shows the prize message and any other value shows the confirm dialog. The
		// controls come back only once the animation ends.
		if (activity.prizeStore.getIsDetail().trim().equals("0")) {
			activity.showPrizeMessage();
		} else
			activity.showConfirmDialog();
		activity.spinButton.setClickable(true);
		activity.leftLayout.setClickable(true);
		activity.rightLayout.setClickable(true);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
