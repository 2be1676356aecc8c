/*
 * Shows InstallPackage's loading layout while the WebView loads and, once progress reaches 100,
 * hides it and lets InstallPackage update the visibility of its other views.
 */
package com.velteto.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InstallWebChromeClient extends WebChromeClient {

	InstallWebChromeClient(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		installPackage.rootLayout.setVisibility(View.VISIBLE);
		if (progress >= 100) {
			installPackage.rootLayout.setVisibility(View.GONE);
			installPackage.updateVisibility();
		}
	}

	final InstallPackage installPackage;
}
