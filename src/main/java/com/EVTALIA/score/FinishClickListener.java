/*
 * Closes the screen when its view is tapped by finishing the banner's context, which must be an
 * Activity or the cast fails.
 */
package com.EVTALIA.score;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final ScoreBanner owner;

	FinishClickListener(ScoreBanner scoreBanner) {
		owner = scoreBanner;
	}

	@Override
	public final void onClick(View v) {
		((Activity) owner.context).finish();
	}
}
