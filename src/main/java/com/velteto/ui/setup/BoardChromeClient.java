package com.velteto.ui.setup;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the board's progress container while a page loads
 * and hides it once loading is complete.
 */
class BoardChromeClient extends WebChromeClient {
	final Board board;
	
	BoardChromeClient(Board board) {
		this.board = board;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		board.container.setVisibility(View.VISIBLE);
		if (newProgress >= 100) {
			board.container.setVisibility(View.GONE);
		}
	}
}
