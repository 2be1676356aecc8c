package com.velteto.call;

//提交完成后在主线程处理结果
class UiUpdater implements Runnable {
	
	final WishRequest request;
	
	UiUpdater(WishRequest request) {
		this.request = request;
	}
	
	@Override
	public void run() {			
		request.activity.showResult(request.response);
	}
}
