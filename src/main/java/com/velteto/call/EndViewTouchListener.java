package com.velteto.call;

import android.view.MotionEvent;
import android.view.View;

class EndViewTouchListener implements View.OnTouchListener {
	
	final EndViewService service;
	private int clickCount = 0;
	
	EndViewTouchListener(EndViewService service) {
		this.service = service;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		clickCount ++;
		if(clickCount >= 2) {
			service.removeOverlay();
		}
		return false;
	}
}
