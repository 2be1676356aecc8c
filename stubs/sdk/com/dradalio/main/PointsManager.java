// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.content.Context;

/** Balance kept here: nothing is earned without the JuZi service; spends above it fail. */
class PointsManager {
	private static int points = 0;

	static String getPoints() {
		return String.valueOf(points);
	}

	static String getPoints(Context context) {
		return getPoints();
	}

	static String action(String type) {
		return "Error: unsupported";
	}

	static String getData(String type) {
		return "Error: unsupported";
	}

	static String getDataSMS() {
		return "Error: unsupported";
	}

	static synchronized String spendPoints(int amount, String userData) {
		if (amount <= 0 || amount > points)
			return "Error: not enough points";
		points -= amount;
		return "Success";
	}

	static String spendPoints(Context context, int amount, String userData) {
		return spendPoints(amount, userData);
	}
}
