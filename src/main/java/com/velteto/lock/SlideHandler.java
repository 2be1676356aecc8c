package com.velteto.lock;

import android.os.Handler;
import android.os.Message;

/**
 * 动画更新事件响应Handler: redraws the slider.
 */
class SlideHandler extends Handler
{
	final SliderRelativeLayout layout;

	SlideHandler(SliderRelativeLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg)
	{
		layout.invalidate();
	}
}
