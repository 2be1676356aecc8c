/*
 * Click listener that ignores every click, so any view it is attached to does nothing when tapped.
 */
package com.velteto.ui.mypage;

import android.view.View;

class VcenterEmptyClickListener implements View.OnClickListener {
	final VcenterActivity activity;
	VcenterEmptyClickListener(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
	}

}
