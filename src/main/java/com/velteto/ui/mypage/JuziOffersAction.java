/*
 * Flags reward slot 9 as pending and opens the AppConnect offer list from the com.dradalio SDK.
 */
package com.velteto.ui.mypage;

import com.dradalio.main.AppConnect;

class JuziOffersAction implements OfferAction {
	final VcenterActivity activity;
	JuziOffersAction(VcenterActivity activity){
		this.activity = activity;
	}	
	public void perform(){
		activity.pendingRewards[9] = true;
		AppConnect.getInstance(activity).showOffers(activity);
	}
}
