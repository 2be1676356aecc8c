package com.velteto.call;

import com.velteto.util.HttpUtil;

//集成异步线程提交接口
class WishRequest implements Runnable {
	
	final CallEndAd activity;
	String response;
	
	WishRequest(CallEndAd activity) {
		this.activity = activity;
		response = "";
	}
	
	@Override
	public void run() {
		try {
        	response = HttpUtil.post("http://api.example/mobile/app/insert_wish_new.php", activity.postData).trim();
		}
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
		
		//提交完成后在主线程处理结果
		activity.runOnUiThread(new UiUpdater(this));
	}
}
