/*
 * Posts a fresh PointsSpendRunnable to activity.unusedHandler, so the spend runs on that handler's
 * thread.
 */
package com.velteto.ui.mypage;

class PointsPostRunnable implements Runnable {
	final VcenterActivity activity;
	
	PointsPostRunnable(VcenterActivity activity){
		this.activity = activity;
	}
	public void run(){
		activity.unusedHandler.post(new PointsSpendRunnable(this));		
	}
}
