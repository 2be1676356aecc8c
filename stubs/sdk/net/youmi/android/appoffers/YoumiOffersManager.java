// Stand-in for the Youmi offers SDK (net.youmi.android.appoffers). No Youmi service is reachable:
// the status check answers that offers are not enabled, and the wall shows nothing.
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiOffersManager {

	public static void checkStatus(Context context, CheckStatusNotifier notifier) {
		notifier.onCheckStatusResponse(context, false, false);
	}

	public static void showOffers(Context context, int type, CheckStatusNotifier notifier) {
		notifier.onCheckStatusResponse(context, false, false);
	}
}
