package com.velteto.call;

import android.os.CountDownTimer;

import com.velteto.R;

class EndViewCountdown extends CountDownTimer {
	
	final EndViewService service;

	EndViewCountdown(EndViewService service, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.service = service;
	}
	
	@Override
	public void onFinish() {
		service.removeOverlay();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		service.textView.setText(
			(millisUntilFinished / 1000) 
			+ service.getResources().getString(R.string.unit_second));
	}
}
