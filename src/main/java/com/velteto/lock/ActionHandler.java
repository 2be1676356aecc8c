/*
 * Main-thread handler through which the slider drives the lock screen. It maps the four message
 * codes defined on MyLockActivity to four effects: running the item's action, recording the
 * display and closing, resetting the slider visuals, or starting the drag feedback. It writes
 * directly into the activity's package-visible views and animation fields. Any exception raised
 * while handling a message is dropped rather than propagated.
 */
package com.velteto.lock;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActionHandler extends Handler
{
	final MyLockActivity activity;

	ActionHandler(MyLockActivity myLockActivity)
	{
		super();
		activity = myLockActivity;
	}

	public void handleMessage(Message msg)
	{
		try
		{
			if (MyLockActivity.MSG_ACTION == msg.what)
			{
				activity.handleAction();
			}
			else if (MyLockActivity.MSG_UNLOCK == msg.what)
			{
				// Unlocking records the current item's display before closing the lock screen.
				activity.reportAdDisplay();
				activity.finish();
			}
			else if (MyLockActivity.MSG_RESET == msg.what)
			{
				// Undoes what MSG_SHOW set up. It clears active so the next touch can start the
				// animations again, stops and releases both frame animations, restores the static
				// side images and hides the alert area.
				activity.active = false;
				activity.leftIcon.setSelected(false);
				activity.rightIcon.setSelected(false);
				activity.centerIcon.setSelected(false);
				if (null != activity.leftFrames)
				{
					activity.leftFrames.stop();
					activity.leftFrames = null;
				}
				if (null != activity.rightFrames)
				{
					activity.rightFrames.stop();
					activity.rightFrames = null;
				}
				activity.leftAnim.setImageResource(2130837623);
				activity.rightAnim.setImageResource(2130837624);
				activity.alertLayout.setVisibility(View.INVISIBLE);
			}
			else if (MyLockActivity.MSG_SHOW == msg.what)
			{
				// active stops repeated show messages from restarting the animations during one
				// drag. The drawables are read after setImageResource, so they are the newly set
				// images and must be frame animations for the casts to succeed.
				if (!activity.active)
				{
					activity.leftIcon.setSelected(true);
					activity.rightIcon.setSelected(true);
					activity.centerIcon.setSelected(true);
					activity.leftAnim.setImageResource(2130968582);
					activity.rightAnim.setImageResource(2130968583);
					activity.leftFrames = (AnimationDrawable) activity.leftAnim.getDrawable();
					activity.leftFrames.start();
					activity.rightFrames = (AnimationDrawable) activity.rightAnim.getDrawable();
					activity.rightFrames.start();
					activity.active = true;
					activity.alertLayout.setVisibility(View.VISIBLE);

					// 显示文字信息
					if (null != activity.topText && !"".equals(activity.topText))
					{
						activity.topTextView.setVisibility(View.VISIBLE);
						activity.topTextView.setText(activity.topText);
					}
					if (null != activity.bottomText && !"".equals(activity.bottomText))
					{
						activity.bottomTextView.setVisibility(View.VISIBLE);
						activity.bottomTextView.setText(activity.bottomText);
					}

				}
			}
		}
		catch (Exception e)
		{

		}
	}
}
