/*
 * Timer that acts only when it expires: it dismisses the activity's loading dialog if one still
 * exists and nulls the field so later checks see it gone. Ticks do nothing.
 */
package com.velteto.ui.mypage;

import android.os.CountDownTimer;

class DialogCountdownTimer extends CountDownTimer {
	final VcenterMessageHandler handler;
	DialogCountdownTimer(VcenterMessageHandler handler,long millisInFuture,long countDownInterval){
		super(millisInFuture,countDownInterval);
		this.handler = handler;
	}
	// 过5S 隐藏掉初始化等待框
	public void onFinish() {
		if(handler.activity.loadingDialog != null){
			handler.activity.loadingDialog.dismiss();
			handler.activity.loadingDialog = null;
		 }												
	}

	public void onTick(long millisUntilFinished) {
		
	}

}
