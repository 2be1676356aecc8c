/*
 * Flags reward slot 13 as pending and launches ScoreConfig, passing 1.0, the
 * not_enough_bannernoti_text string and true.
 */
package com.velteto.ui.mypage;

import com.velteto.R;

class ScoreAction implements OfferAction{
	final VcenterActivity activity;
	ScoreAction(VcenterActivity activity){
		this.activity = activity;
	}
	public void perform(){
		activity.pendingRewards[13] = true;
		new com.EVTALIA.score.ScoreConfig().launch(activity, 1.0, activity.getString(R.string.not_enough_bannernoti_text), true);
	}	

}
