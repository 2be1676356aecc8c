/*
 * Marks reward slot 10 as pending, then opens the AdWall offer list, ignoring any exception the
 * SDK throws.
 */
package com.velteto.ui.mypage;

import net.miidiwall.SDK.AdWall;

class AdWallOffersAction implements OfferAction{
	final VcenterActivity activity;
	AdWallOffersAction(VcenterActivity activity){
		this.activity = activity;
	}	
	public void perform(){
		activity.pendingRewards[10] = true;
		try {
			AdWall.showAppOffers(activity);
		} catch (Exception e) {
			
		}			
	}
}
