package com.velteto.call;

import android.view.View;

import com.velteto.R;

class CallEndClickListener implements View.OnClickListener {
	
	final CallEndAd activity;
	
	CallEndClickListener(CallEndAd activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btnEndCall:
			activity.endCall();
			break;
		default:
			break;
		}
	}
}
