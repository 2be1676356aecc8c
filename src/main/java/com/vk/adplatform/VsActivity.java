/*
 * A title-less activity that shows a page in a JavaScript-enabled WebView. It loads the URL passed
 * in the includeUrl extra and keeps followed links inside the same view.
 */
package com.vk.adplatform;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class VsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WebView webView = new WebView(this);
		// requestWindowFeature has to come before any content is added, which addContentView does
		// at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		webView.getSettings().setJavaScriptEnabled(true);
	    webView.setWebViewClient(new VsWebViewClient(VsActivity.this));
	    Bundle bundle = getIntent().getExtras();
	    webView.loadUrl(bundle.getString("includeUrl"));
		LinearLayout.LayoutParams webLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		addContentView(webView, webLayout);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
