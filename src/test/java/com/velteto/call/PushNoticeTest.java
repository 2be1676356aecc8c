package com.velteto.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.velteto.R;
import com.velteto.push.NotifiContent;
import com.velteto.ui.adlist.AdScreens;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 18, job 2: the alarm fetches the promoted apps, skips installed ones, notifies; the notice downloads and installs. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

	@Test
	public void alarmNotifiesTheFirstAppNotInstalledAndItsNoticeInstallsIt() throws Exception {
		AdScreens.signIn();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.weatherdaily"; // first of data/services/push_apps.txt
		shadowOf(app.getPackageManager()).installPackage(installed);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();

		app.sendBroadcast(new Intent("android.alarm.demo.action")); // Phreceiver, as the alarm fires it
		AdScreens.await(() -> shadowOf(nm).size() == 1);
		Notification notice = shadowOf(nm).getNotification(0);
		assertEquals("随手记事本", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));

		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		NotifiContent screen = Robolectric.buildActivity(NotifiContent.class, open).setup().get();
		screen.findViewById(R.id.install).performClick();
		Intent download = shadowOf(screen).getNextStartedService();
		assertEquals(DownloadServer.class.getName(), download.getComponent().getClassName());
		DownloadServer server = Robolectric.buildService(DownloadServer.class, download).create().startCommand(0, 1).get();
		AdScreens.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		File apk = new File(installer.getData().getPath());
		assertEquals("com.example.notebookpro.apk", apk.getName());
		assertTrue(apk.length() > 0);
	}
}
