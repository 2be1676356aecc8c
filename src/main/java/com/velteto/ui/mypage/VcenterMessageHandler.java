/*
 * Handler that turns message codes from the background tasks and SDK callbacks into UI steps on
 * the vcenter activity. Codes 0, 1, 2, 11 and 12 only show toasts. Several other codes spend SDK
 * points, record the amount in a matching *Spent field and then start a task by id; some codes
 * start a task directly. Codes 17 and 18 finish startup: they close the wait dialog, initialise
 * the SDKs once, and register the Youmi, om and Baidu listeners. Unknown codes show a
 * network-failure toast.
 */
package com.velteto.ui.mypage;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.PointsChangeListener;
import com.dradalio.main.AppConnect;
import com.my.own.om;
import com.velteto.R;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;

import net.miidiwall.SDK.AdWall;
import net.youmi.android.appoffers.YoumiOffersManager;

class VcenterMessageHandler extends Handler {
	final VcenterActivity activity;
	VcenterMessageHandler(VcenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.network_failure), false);
			break;
		case 1:
			String responseText = (String)msg.obj;
			ToastUtils.showToastDuration(activity, responseText,false);
			break;
		case 2:
			String responseText1 = (String)msg.obj;
			ToastUtils.showToastDuration(activity,responseText1,false);
			break;
		case 3:
			String pointsStr = (String)msg.obj;
			// The balance arrives as text. Any text containing "Error" is skipped, and parseInt
			// needs a plain integer. Example: "25" spends 25 and, on a "Success" reply, stores
			// "25" in youmiSpent and starts task 9.
			if(pointsStr!=null&&!pointsStr.contains("Error")){
				int pointsCount = Integer.parseInt(pointsStr);
				if(pointsCount>0)
				{
					String state = AppConnect.getInstance(activity).spendPoints(pointsCount,activity); 
		    	   if(state!=null&&"Success".equals(state.trim()))
		    	   {
		    		   activity.youmiSpent = ""+pointsCount;
		    		   activity.startTaskById(9);
		    	   }
		    	   
				}
			}
			break;
		case 4:
			activity.startTaskById(10);	
			break;	
		case 5:
			// msg.obj must be a boxed Integer. The amount is saved in adWallSpent before
			// AdWall.spendPoints runs, so the later exchange task can send it.
			int adWallPointsCount = (Integer)msg.obj;
			if(adWallPointsCount>0)
			 {
				activity.adWallSpent = ""+adWallPointsCount;
				AdWall.spendPoints(adWallPointsCount,activity);      				
			 }
			break;
		case 6:
			 String responseTxt = (String)msg.obj;
			// The reply is split on a literal pipe. Example: "ok|Points added" toasts "Points
			// added", and a reply without a pipe shows nothing.
			String[] parts = responseTxt.split("[|]");
	        if(parts!=null&&parts.length>=2)
	        {
				ToastUtils.showToastDuration(activity, parts[1], false);
	        }
			break;
		case 7:
			activity.startTaskById(10);
			break;
		case 8:
			int baiduCount = (Integer)msg.obj;
			if(baiduCount>0){
				activity.baiduSpent = ""+baiduCount;
				// The count is stored in baiduSpent before the VK AdSdk is asked for that many
				// ads. A count of 0 or less only hides the loading indicator.
				com.vk.adplatform.AdSdk.getInstance(this.activity).loadAdsWithCount(activity, activity, baiduCount);
			}
			else{
				activity.hideLoading();
			}
		    break;				
		case 9:
			activity.hideLoading();
			activity.startTaskById(11);
			break;
		case 10:
			activity.startTaskById(1);
			break;
		case 11:
			String responseText2 = (String)msg.obj;
			ToastUtils.showToastDuration(activity,responseText2,false);
			break;
		case 12:
			String responseText4 = (String)msg.obj;
			ToastUtils.showToastDuration(activity,responseText4,false);
			break;
		case 13:
			if(((Integer)msg.obj).intValue()>0){
				activity.startTaskById(8);
			}
			break;
		case 14:
			int score = (Integer) msg.obj;
			// This fires only when a positive stored value meets a reported sum of 0. The value is
			// copied to zamadSpent, task 12 starts, and the value is reset to 0 so a second 0
			// report does not start the task again.
			if(activity.offersPointsValue >0&&score == 0){
				activity.zamadSpent = ""+activity.offersPointsValue;
				activity.startTaskById(12);
				activity.offersPointsValue = 0;
			}
			break;
		case 15:
			 ProgressTask.runWithProgressDialog(
					  this.activity, this.activity.vkTask, true, activity.getResources().getString(R.string.ad_loading));
			break;
		case 16:
			 
			break;
		case 17:
		// Code 17 differs from 18 only by the failure toast; both then run the same startup path.
		case 18:
			if(msg.what==17)
				 ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.network_failure), false);
			 if(activity.waitDialog != null){
				 if(activity.waitDialog.isShowing()){
					 activity.waitDialog.dismiss();
				 }
				 activity.waitDialog = null;
			 }

			 // When isOmInit is missing or 0, a loading dialog opens and DialogCountdownTimer
			 // closes it after 5000 ms, ticking every 1000 ms.
			 int support = activity.prefs.getInt("isOmInit", 0);
			 if(support == 0)
			 {
				 if(!activity.adLoaded) {// 一个标志 只加载一次
					 activity.adLoaded = true;
					 activity.initSdks();
				 }
				 activity.loadingDialog = new ProgressDialog(activity);
				 activity.loadingDialog.setMessage(activity.getString(R.string.loading));
				 activity.loadingDialog.show();				   
				 activity.countDownTimer = new DialogCountdownTimer(this, 5000, 1000);
				 activity.countDownTimer.start();
			 }
			 YoumiOffersManager.checkStatus(activity, activity);
			 om.setListener(activity);
			// 下面是百度积分实时到账回调的
			 PointsChangeListener listener = new PointsChangeHandler(this);
			 OffersManager.setPointsChangeListener(listener);
			break;
		default:
			ToastUtils.showToastDuration(activity, activity.getResources().getString(R.string.network_failure), false);
			break;
		}
	}
}
