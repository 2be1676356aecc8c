package com.velteto.ui.feedback;

/**
 * Action listener of FeedBackActivity.
 */
public interface FeedBackActionListener {
	// Action
	public void onItemAction(int position, int action);
}
