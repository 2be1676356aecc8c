/*
 * Reads the AppConnect point balance and, when it parses to a positive count, spends all of it. On
 * a trimmed "Success" reply it stores the count in youmiSpent and starts task 9. A balance string
 * containing "Error" is skipped without spending.
 */
package com.velteto.ui.mypage;

import com.dradalio.main.AppConnect;

class PointsSpendRunnable implements Runnable {
	final PointsPostRunnable parent;
	PointsSpendRunnable(PointsPostRunnable parent){
		this.parent = parent;
	}
	
	public void run(){
		String pointsStr = AppConnect.getInstance(parent.activity
				.getApplicationContext()).getPoints();
		if (!pointsStr.contains("Error")) {
			int pointsCount = Integer.parseInt(pointsStr.trim());
			if (pointsCount > 0) {
				String state = AppConnect.getInstance(
						parent.activity.getApplicationContext())
						.spendPoints(pointsCount).trim();
				if ("Success".equals(state)) {
					parent.activity.youmiSpent = ""
							+ pointsCount;
					parent.activity.startTaskById(9);
				}

			}
		}
	}
}
