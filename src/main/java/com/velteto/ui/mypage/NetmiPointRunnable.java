/*
 * Background task that posts the activity's prepared orderParams to a point endpoint and turns the
 * comma-separated reply into a handler message. After whitespace is stripped, a reply like
 * "1,Done" sends message 11 with "Done". Any other status, fewer than two fields, or an exception
 * sends message 12. A null or empty reply sends message 0.
 */
package com.velteto.ui.mypage;

import android.os.Message;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;

class NetmiPointRunnable implements Runnable {
	final VcenterActivity activity;
	NetmiPointRunnable(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void run(){
		try {

			String postUrl = "http://admin.service.example/index.php/app/netmi_point";
			String post = activity.orderParams;
			String jsonStr = HttpUtil.post(postUrl, post);
			if (jsonStr != null && jsonStr.length() != 0) {
				String formated = CommonUtils.removeWhitespace(jsonStr);
				String[] parts = formated.split(",");
				if (parts.length < 2) {
					activity.messageHandler.sendEmptyMessage(12);
				} else {
					Message msg = activity.messageHandler.obtainMessage();
					msg.obj = parts[1];
					if (parts[0].trim().equals("1"))
						msg.what = 11;
					else if (parts[0].trim().equals("0"))
						msg.what = 12;
					else
						msg.what = 12;
					activity.messageHandler.sendMessage(msg);
				}

			} else
				activity.messageHandler.sendEmptyMessage(0);
		} catch (Exception e1) {
			e1.printStackTrace();
			activity.messageHandler.sendEmptyMessage(12);
		}
	
	}
}
