/*
 * Holds the views of one row of the installed-score list; InstalledScoreAdapter stores it as the
 * row's tag.
 */
package com.EVTALIA.score;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ScoreViewHolder {
	ImageView iconView;

	
	TextView titleView;

	TextView subtitleView;

	TextView descriptionView;
TextView scoreView;
	ImageView checkView;
	LinearLayout rowLayout;


}
