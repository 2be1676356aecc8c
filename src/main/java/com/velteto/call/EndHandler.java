package com.velteto.call;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ApiResponse;
import com.velteto.util.ToastUtils;

//集成异步任务返回数据处理类
class EndHandler extends Handler {
	
	final CallEndAd activity;
	
	EndHandler(CallEndAd activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String message;	
        switch(msg.arg1) {
        default:
        	String result = (String) msg.obj;
        	ApiResponse response = new ApiResponse(result);
        	switch(response.getCode()) {
        	case 1:
        		message = response.getMessage();
        		break;
        	default:
        		message = activity.getResources().getString(R.string.tip_upove_wish_failure);
				break;
        	}
    		ToastUtils.showToast(activity.context, message);
    		activity.finish();
        	break;
        case 10:
			if(activity.countdownText != null) 
        	{
        		activity.countdownText.setText((String) msg.obj);
        	}
			break;
        case -1:
        	ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_unknown_error));
			activity.finish();
			break;
        }
	}
}
