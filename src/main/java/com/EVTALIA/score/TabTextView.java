package com.EVTALIA.score;

import android.content.Context;
import android.widget.TextView;

/**
 * A tab title.
 */
public class TabTextView extends TextView {
	public TabTextView(Context context) {
		super(context);
	}
}
