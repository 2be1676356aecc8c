/*
 * Requests a point exchange under the fixed code "014", spending the amount in
 * VcenterActivity.spentPoints, and posts the result to messageHandler. Status 1 gives what 1,
 * status 0 gives what 2, and anything else or any failure gives what 0; the text after the first
 * comma goes in obj.
 */
package com.velteto.ui.mypage;

import android.os.Message;
import android.util.Base64;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;

class CodeTwoPointExchangeTask implements Runnable
{
	final VcenterActivity activity;

	CodeTwoPointExchangeTask(final VcenterActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			final String point = Base64.encodeToString(this.activity.spentPoints.getBytes(), Base64.DEFAULT);
			final String code = Base64.encodeToString("014".getBytes(), Base64.DEFAULT);
			// queryParams follows the code value with no separator, so its extra pairs must start
			// with &.
			final String response = HttpUtil.request("http://api.example/mobile/app/get_point_exchange_new.php",
					"userid=" + Base64.encodeToString(this.activity.userId.getBytes(), Base64.DEFAULT)
							+ "&point=" + point + "&code=" + code
							+ this.activity.queryParams);
			if (response == null || response.length() == 0)
				this.activity.messageHandler.sendEmptyMessage(0);
			else
			{
				// the reply is "status,text"
				final String[] split = CommonUtils.removeWhitespace(response).split(",");
				// A reply with only a status and no comma, such as "0", is reported as what 0.
				if (split.length < 2)
					this.activity.messageHandler.sendEmptyMessage(0);
				else
				{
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
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			this.activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
