/*
 * Drives the Alert screen's loading state from WebView progress: the loading layout stays visible
 * until the page reports 100, then it hides and the confirm button appears.
 */
package com.velteto.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertWebChromeClient extends WebChromeClient {

	AlertWebChromeClient(Alert alert) {
		this.alert = alert;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

		alert.rootLayout.setVisibility(View.VISIBLE);

		if (progress >= 100) {
			alert.rootLayout.setVisibility(View.GONE);
			alert.confirmButton.setVisibility(View.VISIBLE);

		}
	}

	final Alert alert;
}
