/*
 * Posts status 6 for activity.transactionId, with the other fields set to fixed zero values, and
 * reports the outcome to viewListener. It sends 4 when the reply trims to "1", 3 for any other
 * reply, and 5 if the request throws.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

class StatusUpdateTask implements Runnable {

	final EntityPrizeDetails activity;

	StatusUpdateTask(EntityPrizeDetails activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String params = "status=6" + "&tid=" + activity.transactionId + "&bank=" + "0000000000" + "&username=" + 0 + "&phone=" + 0 + "&address=" + 0 + "&postcode=" + 0
				+ "&userid=" + 0 + "&pay_type=" + 0;
		try {
			String result = HttpUtil.request("http://prizes.example/mobile/app/update_prize_status.php", params);
			if (result.trim().equals("1")) {
				activity.viewListener.sendEmptyMessage(4);
			} else {
				activity.viewListener.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.viewListener.sendEmptyMessage(5);
		}
	}

}
