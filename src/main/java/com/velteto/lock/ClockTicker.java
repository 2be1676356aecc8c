/*
 * Self-rescheduling task that asks the clock handler to redraw the time, then reposts itself every
 * 500 ms until its callbacks are removed.
 */
package com.velteto.lock;

class ClockTicker implements Runnable
{
	final MyLockActivity activity;

	ClockTicker(MyLockActivity myLockActivity)
	{
		activity = myLockActivity;
	}

	public void run()
	{
		activity.clockHandler.sendEmptyMessage(0);
		activity.clockHandler.postDelayed(this, 500);
	}

}
