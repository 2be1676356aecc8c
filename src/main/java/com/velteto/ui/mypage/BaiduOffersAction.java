/*
 * Flags reward slot 12 as pending and opens the Baidu offer wall on top of the owning activity.
 */
package com.velteto.ui.mypage;

import com.baidu.mobads.appoffers.OffersManager;

class BaiduOffersAction implements OfferAction {
	final VcenterActivity activity;
	BaiduOffersAction(VcenterActivity activity){
		this.activity = activity;
	}
	public void perform(){
		activity.pendingRewards[12] = true;
		OffersManager.showOffers(activity);
	}

}
