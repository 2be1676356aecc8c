/*
 * On click, switches the activity's viewPager to the page index given at construction; the earlier
 * assignment of 0 is overwritten at once.
 */
package com.EVTALIA.score;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

	public TabClickListener(ScoreActivity activity,int index)
	{
		super();
		this.activity=activity;
		this.index=0;
		this.index=index;
	}
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);

	}

	private ScoreActivity activity;
	private int index;
}
