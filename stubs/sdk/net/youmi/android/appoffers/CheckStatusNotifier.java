// Stand-in for the Youmi offers SDK (net.youmi.android.appoffers): status callback.
package net.youmi.android.appoffers;

import android.content.Context;

public interface CheckStatusNotifier {
	void onCheckStatusResponse(Context context, boolean isAppInvalid, boolean isOffersEnabled);

	void onCheckStatusConnectionFailed(Context context);
}
