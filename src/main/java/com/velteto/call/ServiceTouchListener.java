package com.velteto.call;

import android.view.MotionEvent;
import android.view.View;

class ServiceTouchListener implements View.OnTouchListener {
	
	final CallService service;
	
	ServiceTouchListener(CallService service) {
		this.service = service;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {			
		service.clickCount ++;
		if(service.clickCount >= 2) {
			service.removeOverlay();
		}
		return false;
	}
}
