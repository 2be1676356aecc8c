/*
 * On touch-down over the web ad, when a redirect URL has been parsed, it reports the ad's name and
 * key and opens that URL through the dialog's shared Intent with ACTION_VIEW. It returns false so
 * the WebView still gets the touch.
 */
package com.EVTALIA.webad;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.EVTALIA.stat.StatReporter;

final class AdTouchListener implements View.OnTouchListener {
	final WebAdDialog	webAdDialog;

	AdTouchListener(WebAdDialog webAdDialog) {
		this.webAdDialog = webAdDialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (webAdDialog.redirectUrl != null) {
				new StatReporter().report(webAdDialog.context, webAdDialog.appName,
						webAdDialog.appKey);
				// The same Intent object is reused, so its action and data are overwritten on
				// every touch.
				webAdDialog.intent.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(webAdDialog.redirectUrl);
				webAdDialog.intent.setData(uri);
				webAdDialog.context.startActivity(webAdDialog.intent);
			}
		}
		return false;
	}
}
