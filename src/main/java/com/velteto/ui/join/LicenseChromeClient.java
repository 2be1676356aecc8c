/*
 * Shows the license page's webContainer on each progress update and hides it once progress reaches
 * 100, so it stays visible only while a page is loading.
 */
package com.velteto.ui.join;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LicenseChromeClient extends WebChromeClient {
    final Join_license owner;

    LicenseChromeClient(final Join_license join_license) {
        this.owner = join_license;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        this.owner.webContainer.setVisibility(View.VISIBLE);
        if (progress >= 100) {
            this.owner.webContainer.setVisibility(View.GONE);
        }
    }
}
