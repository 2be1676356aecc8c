/*
 * Keeps links inside the WebView. shouldOverrideUrlLoading loads the URL in the same view and
 * returns true, so no other app is asked to open it.
 */
package com.vk.adplatform;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 링크 클릭 시에도 같은 웹뷰에서 페이지를 연다.
 */
class VsWebViewClient extends WebViewClient {
    final VsActivity activity;

    VsWebViewClient(VsActivity activity) { this.activity = activity; }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
