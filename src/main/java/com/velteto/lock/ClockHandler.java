/*
 * Refreshes the lock screen's clock and date views from CommonUtils on every message, ignoring the
 * message contents and any failure.
 */
package com.velteto.lock;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.CommonUtils;

class ClockHandler extends Handler
{
	final MyLockActivity activity;

	ClockHandler(MyLockActivity myLockActivity)
	{
		super();
		activity = myLockActivity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		try
		{
			// clockText receives the date and weekday joined by a comma, and dateText receives the
			// current time.
			String time = CommonUtils.getFormattedDate() + "," + CommonUtils.getChineseWeekday();
			activity.clockText.setText(time);
			activity.dateText.setText(CommonUtils.getCurrentTime());
		}
		catch (Exception e)
		{

		}
	}

}
