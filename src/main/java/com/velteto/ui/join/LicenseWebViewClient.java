/*
 * Keeps link navigation inside the license WebView by loading each requested URL into the same
 * view and returning true.
 */
package com.velteto.ui.join;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LicenseWebViewClient extends WebViewClient {
    final Join_license owner;

    LicenseWebViewClient(final Join_license join_license) {
        this.owner = join_license;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
