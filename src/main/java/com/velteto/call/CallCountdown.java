package com.velteto.call;

import android.os.CountDownTimer;

import com.velteto.R;

class CallCountdown extends CountDownTimer {
	
	final CallEndAd activity;

	CallCountdown(CallEndAd activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.showEnded();
		activity.finish();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		activity.countdownText.setText(
			(millisUntilFinished / 1000) 
			+ activity.getResources().getString(R.string.unit_second));
    }
}
