/*
 * Flags reward slot 7 as pending, then asks the static VcenterActivity.wall for its credit list.
 */
package com.velteto.ui.mypage;

class CreditListAction implements OfferAction{
	final VcenterActivity activity;
	CreditListAction(VcenterActivity activity){
		this.activity = activity;
	}
	public void perform(){
		activity.pendingRewards[7] = true;
		VcenterActivity.wall.getCreditList();
	}
}
