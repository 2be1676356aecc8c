/*
 * Click handler that finishes the given LifeActivity; LifeActivity attaches it to a view in
 * onCreate.
 */
package com.velteto.life;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final LifeActivity activity;
	
	FinishClickListener(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
