/*
 * Every link the page follows is loaded back into the same WebView, and returning true stops the
 * system from handing the URL to another app.
 */
package com.velteto.ui.setup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the board's WebView.
 */
class BoardWebViewClient extends WebViewClient {
	final Board board;
	
	BoardWebViewClient(Board board) {
		this.board = board;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
