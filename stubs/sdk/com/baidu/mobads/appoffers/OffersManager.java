// Stand-in for the Baidu Mobads offer-wall SDK. No Baidu service is reachable: the wall has no
// offers, the balance is what is held here (none earned) and a spend above it is refused.
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {
	private static PointsChangeListener listener;
	private static int points = 0;

	public static void showOffers(Context context) {
	}

	public static void setPointsChangeListener(PointsChangeListener l) {
		listener = l;
	}

	public static int getPoints(Context context) {
		return points;
	}

	public static boolean subPoints(Context context, int amount) {
		if (amount <= 0 || amount > points)
			return false;
		points -= amount;
		if (listener != null)
			listener.onPointsChanged(points);
		return true;
	}
}
