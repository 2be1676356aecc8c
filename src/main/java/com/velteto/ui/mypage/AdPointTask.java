/*
 * Fetches the user's ad-banner point result off the calling thread and reports it to
 * VcenterActivity's messageHandler. run() signs four parameters, posts them with HttpUtil and maps
 * the '|'-separated reply to a message: what 1 for status 1, what 2 for status 0, and what 0 for
 * any other status, an empty reply or an exception, with the reply text in obj.
 */
package com.velteto.ui.mypage;

import android.os.Message;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

class AdPointTask implements Runnable
{
	final VcenterActivity activity;

	AdPointTask(
			final VcenterActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			final String encodedUserId = Base64.encodeToString(this.activity.userId.getBytes(), Base64.DEFAULT);
			final String deviceId = CommonUtils.getDeviceId(this.activity);
			final String currentTimestamp = CommonUtils.getCurrentTimestamp();
			final String uniqueId = CommonUtils.generateUniqueId();
			String time = "";
			final ArrayList<String> list = new ArrayList<String>();
			list.add(encodedUserId);
			list.add(deviceId);
			list.add(currentTimestamp);
			list.add(uniqueId);
			// Sorting makes the signed string independent of parameter order. The trim() in the
			// loop drops the newline that Base64.DEFAULT appends to the user id, so the signed
			// text omits it while the userid parameter keeps it.
			Collections.sort(list);
			// the sign is the MD5 of the sorted parameters joined together
			for (int i = 0; i < list.size(); ++i)
				time += list.get(i).trim();
			final String response = HttpUtil.request("http://api.example/mobile/app/get_adbann_point.php", "userid="
					+ encodedUserId + "&imei=" + deviceId + "&a=" + currentTimestamp + "&b=" + uniqueId + "&sign="
					+ Md5Helper.md5(time.trim()));
			if (response == null || response.length() == 0)
			{
				this.activity.messageHandler.sendEmptyMessage(0);
				return;
			}
			// A reply such as "1|done" yields what 1 and obj "done"; any fields after the second
			// are ignored.
			final String[] split = CommonUtils.removeWhitespace(response).split("[|]");
			if (split.length < 2)
			{
				this.activity.messageHandler.sendEmptyMessage(0);
				return;
			}
			final Message message = this.activity.messageHandler.obtainMessage();
			message.obj = split[1];
			if (split[0].trim().equals("1"))
				message.what = 1;
			else if (split[0].trim().equals("0"))
				message.what = 2;
			else
				message.what = 0;
			this.activity.messageHandler.sendMessage(message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
