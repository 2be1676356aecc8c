// Stand-in for the Miidi offer-wall SDK (net.miidiwall.SDK). No Miidi service is reachable: the
// wall has no offers, so nothing is earned and a spend above the (empty) balance fails.
package net.miidiwall.SDK;

import android.content.Context;

public class AdWall {
	private static int points = 0;

	public static void showAppOffers(Context context) {
	}

	public static void getPoints(IAdWallGetPointsNotifier notifier) {
		notifier.onReceivePoints("积分", points);
	}

	public static void spendPoints(int amount, IAdWallSpendPointsNotifier notifier) {
		if (amount <= 0 || amount > points) {
			notifier.onFailSpendPoints();
			return;
		}
		points -= amount;
		notifier.onSpendPoints("积分", points);
	}
}
