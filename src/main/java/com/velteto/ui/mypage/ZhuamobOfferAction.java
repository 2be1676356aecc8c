/*
 * Flags reward slot 8 as pending and opens the offer through om.showZhuamobOffer.
 */
package com.velteto.ui.mypage;

import com.my.own.om;

class ZhuamobOfferAction implements OfferAction {
	final VcenterActivity activity;
	ZhuamobOfferAction(VcenterActivity activity){
		this.activity = activity;
	}	
	public void perform(){
		activity.pendingRewards[8] = true;
		om.showZhuamobOffer(activity);
	}
}
