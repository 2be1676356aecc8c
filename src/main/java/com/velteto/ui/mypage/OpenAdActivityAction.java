/*
 * Flags reward slot 4 as pending, then starts VcenterInterstitialActivity, which loads and shows
 * one interstitial ad.
 */
package com.velteto.ui.mypage;

import android.content.Intent;

class OpenAdActivityAction implements OfferAction {
	final VcenterActivity activity;
	OpenAdActivityAction(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void perform(){
		activity.pendingRewards[4] = true;
		activity.startActivity(new Intent(activity, VcenterInterstitialActivity.class));
	}

}
