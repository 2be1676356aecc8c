// Stand-in for the Waps (cn.waps) offer-wall SDK. No Waps service is reachable: the wall shows no
// offers, so the balance stays what was earned here (none) and a spend larger than it is refused.
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;
	private int points = 0;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public void setCrashReport(boolean report) {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount <= 0 || amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("积分", points);
	}

	public void showTuanOffers(Context context) {
	}

	public void close() {
		instance = null;
	}
}
