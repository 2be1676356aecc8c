/*
 * Background task that sends activity.scoreEarned to the exchange endpoint under code "005" and
 * reports the outcome to the activity's handler. The points, the code and the user id are each
 * Base64-encoded, then activity.queryParams is appended unchanged. The reply is read as
 * "status,text": status 1 maps to message 1 and status 0 to message 2, and anything else maps to
 * 0, each carrying the text. A short, empty or failed reply sends message 0 with no text.
 */
package com.velteto.ui.mypage;

import android.os.Message;
import android.util.Base64;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;

class PointExchange005Runnable implements Runnable {
	final VcenterActivity activity;
	PointExchange005Runnable(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void run(){
		 try 
	      {
			 
	        String pointBase64 = new String(Base64.encodeToString(activity.scoreEarned.getBytes(), Base64.DEFAULT));
	        String codeBase64 = new String(Base64.encodeToString("005".getBytes(), Base64.DEFAULT));
	        
	          String postUrl = "http://service.example/mobile/app/get_point_exchange_new.php";
	          String postParams = "";
	          postParams += "userid="+ new String(Base64.encodeToString(activity.userId.getBytes(), Base64.DEFAULT));
	          // queryParams must supply its own leading "&", because nothing separates it from the
	          // code value.
	          postParams += "&point="+pointBase64+"&code="+codeBase64+activity.queryParams;
	          String jsonStr = HttpUtil.post(postUrl,postParams);
	          if(jsonStr!=null&&jsonStr.length()!=0){
	        	      String formated = CommonUtils.removeWhitespace(jsonStr);
						 // Example: "1,Exchanged" splits into {"1","Exchanged"} and sends message
						 // 1 with "Exchanged". With "1,a,b" only "a" reaches the toast.
						 String[] parts = formated.split(",");
				        if(parts.length<2)
				        {
				        	activity.messageHandler.sendEmptyMessage(0);
				        }
				        else{
					        Message msg = activity.messageHandler.obtainMessage();
						    msg.obj = parts[1];
						    if(parts[0].trim().equals("1"))
						        msg.what = 1;
						    else if(parts[0].trim().equals("0"))
						        msg.what = 2;
						    else
						    	msg.what = 0;
						  	activity.messageHandler.sendMessage(msg);
				        }
					        			    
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
