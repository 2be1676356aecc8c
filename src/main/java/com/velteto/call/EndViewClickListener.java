package com.velteto.call;

import android.view.View;

import com.velteto.R;

class EndViewClickListener implements View.OnClickListener {
	
	final EndViewService service;
	
	EndViewClickListener(EndViewService service) {
		this.service = service;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btnEndCall:
			service.countdown.cancel();
			service.removeOverlay();
			break;
		default:
			break;
		}
	}
}
