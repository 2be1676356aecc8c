/*
 * Starts VcenterInterstitialActivity just as OpenAdActivityAction does, but sets no pendingRewards
 * slot.
 */
package com.velteto.ui.mypage;

import android.content.Intent;

class OpenInterstitialAction implements OfferAction{
	final VcenterActivity activity;
	OpenInterstitialAction(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void perform(){
		activity.startActivity(new Intent(activity, VcenterInterstitialActivity.class));
	}

}
