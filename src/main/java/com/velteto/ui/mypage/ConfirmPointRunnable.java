/*
 * Background task that posts the user id, the device id and the device type to a wall-point
 * confirmation endpoint, then reports to the activity's handler. A non-empty reply goes out as
 * message 6 carrying the raw text. An empty or null reply, or any exception, becomes message 0,
 * which the handler shows as a network-failure toast.
 */
package com.velteto.ui.mypage;

import android.os.Message;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.HttpUtil;

class ConfirmPointRunnable implements Runnable {
	final VcenterActivity activity;
	ConfirmPointRunnable(VcenterActivity activity){
		this.activity = activity;
	}
	public void run(){
		 try 
		  {
			 
            String postUrl = "http://service.example/mobile/app/confirmWallPoint.php";
            String postParams = "";
            postParams += "memid="+ new PreferenceStore(activity).getUserId();
            postParams +="&imei="+activity.deviceId+"&simulator="+activity.getDeviceType()+"";            
 			String jsonStr = HttpUtil.post(postUrl,postParams);
 			if(jsonStr!=null&&jsonStr.length()!=0){
			    Message msg = activity.messageHandler.obtainMessage();
			    msg.obj = jsonStr;
			    msg.what = 6;
			    activity.messageHandler.sendMessage(msg);
 			}
 			else
 				activity.messageHandler.sendEmptyMessage(0);
 		} 
 		catch (Exception e1) 
 		{
 			e1.printStackTrace();
 			activity.messageHandler.sendEmptyMessage(0);
 		}
	}
}
