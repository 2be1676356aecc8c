package com.velteto.lock;

/**
 * 动画更新线程: asks the layout's handler for one redraw.
 */
class SlideRunnable implements Runnable
{
	final SliderRelativeLayout layout;

	SlideRunnable(SliderRelativeLayout layout)
	{
		this.layout = layout;
	}

	public void run()
	{
		layout.updateHandler.sendEmptyMessage(0);
	}
}
