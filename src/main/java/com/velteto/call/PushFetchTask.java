package com.velteto.call;

import android.content.Context;

import com.velteto.TimeIntervals;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.push.AppBean;
import com.velteto.push.AppListParser;

// 推送：取推荐应用列表，第一个未安装的应用发通知，然后重新设定闹钟
class PushFetchTask implements Runnable {
	private final Phreceiver receiver;
	private final Context context;

	PushFetchTask(Phreceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	public void run() {
		try {
			receiver.pushSettings = new AppListParser("http://service.example/mobile/app/get_push_app.php?userid="
					+ new PreferenceStore(context).getUserId());
			receiver.pushSettings.parse();
			receiver.pushList = receiver.pushSettings.getList();
			// 已安装的应用从列表中去掉，通知显示剩下的第一个
			for (int i = receiver.pushList.size() - 1; i >= 0; i--)
				if (receiver.isPackageInstalled(((AppBean) receiver.pushList.get(i)).getPackageName(), context))
					receiver.pushList.remove(i);
			if (!receiver.pushList.isEmpty()) {
				receiver.pushInfo = (AppBean) receiver.pushList.get(0);
				receiver.showNotification(context);
			}
		} catch (Exception e) {
		}
		receiver.scheduleAlarm(context, TimeIntervals.checkInterval);
	}
}
