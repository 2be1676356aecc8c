/*
 * Handles the end of the wheel spin. It shows the prize dialog, re-enables the draw button, and
 * refreshes the points from the draw result and the spins from PrizeTimes.
 */
package com.velteto.ui.prize;

import android.view.animation.Animation;

import com.velteto.R;

class SpinAnimationListener implements Animation.AnimationListener {

	final Prize prize;
	
	SpinAnimationListener(Prize prize) {
		this.prize = prize;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		prize.showPrizeDialog();
		prize.drawButton.setClickable(true);
		
		prize.pointsText.setText(prize.getResourceString(R.string.p_points) + prize.prize.getResult().getPoint());
		// This can show -1 when the saved count is not from today.
		prize.timesText.setText(prize.getResourceString(R.string.p_times) + PrizeTimes.getRemaining(prize, prize.userId));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
