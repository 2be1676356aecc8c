/*
 * Background task that posts the detail screen's pointParams to the point service and then passes
 * the reply to PointResultHandler on the UI thread.
 */
package com.velteto.ui.adwishlist;

import com.velteto.util.HttpUtil;

class PointRecordTask implements Runnable {

	final AdListWishView view;
	PointRecordTask(AdListWishView v){
		view=v;
		result="";
	}

	String result;
	public void run() {
		try {
		    result = HttpUtil.post("http://ads.example/mobile/app/insert_point_wish_local2.php", view.pointParams);
		} catch (Exception ex) {
			// If the post fails, result keeps its earlier value and the handler still runs.
			ex.printStackTrace();
		}
		view.runOnUiThread(new PointResultHandler(this));
	}

}
