/*
 * Flags reward slot 1 as pending, but opens the Youmi offer list only when activity.offersReady is
 * true.
 */
package com.velteto.ui.mypage;

import net.youmi.android.appoffers.YoumiOffersManager;

class YoumiOffersAction implements OfferAction{
	final VcenterActivity activity;
	YoumiOffersAction(VcenterActivity activity){
		this.activity = activity;
	}
	public void perform(){
		activity.pendingRewards[1] = true;
		if(activity.offersReady)
		 		YoumiOffersManager.showOffers(activity, 0, activity);
	}
}
