/*
 * Groups the child views of one list row in package-visible fields and has no behaviour of its
 * own.
 */
package com.EVTALIA.score;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {
	LinearLayout rowLayout;
	ImageView iconView;
	TextView nameView;
	TextView statusView;
	TextView versionView;
	TextView sizeView;
	ImageView arrowView;
}
