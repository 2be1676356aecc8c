package com.velteto.ui.feedback;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the feedback list; clicks are ignored.
 */
class FeedBackItemClickListener implements AdapterView.OnItemClickListener {

	// FeedBackActivity
	final FeedBackActivity activity;
	
	FeedBackItemClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
