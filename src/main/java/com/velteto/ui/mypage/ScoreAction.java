package com.velteto.ui.mypage;

class ScoreAction implements OfferAction{
	final VcenterActivity activity;
	ScoreAction(VcenterActivity activity){
		this.activity = activity;
	}
	public void perform(){
		activity.pendingRewards[13] = true;
		new com.EVTALIA.score.d().a(activity, 1.0, activity.getString(R.string.not_enough_bannernoti_text), true);
	}	

}
