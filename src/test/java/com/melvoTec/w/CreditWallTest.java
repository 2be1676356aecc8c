package com.melvoTec.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvoTec.credit.model.AdItem;
import com.velteto.R;
import com.velteto.standin.StandInServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the wall needs nothing of AppConfig
public class CreditWallTest {
	static final String APP_KEY = "W1234567890ABCDEF";

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	@Test
	public void listDetailDownloadAndInstallReward() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final CreditManager credit = new CreditManager(app, APP_KEY);
		credit.getCreditList();
		Intent open = shadowOf(app).getNextStartedActivity();
		final LActivity list = Robolectric.buildActivity(LActivity.class, open).setup().get();
		final ListView listView = findList(list.getWindow().getDecorView());
		waitFor(() -> listView.getAdapter().getCount() == 2); // tab 0 holds two of the three offers
		View first = listView.getAdapter().getView(0, null, listView);
		assertEquals("音乐盒", ((TextView) first.findViewById(R.id.text_name)).getText().toString()); // most credit first
		assertEquals("+60积分", ((TextView) first.findViewById(R.id.text_install_credit)).getText().toString());
		assertEquals("积分：0", ((TextView) list.findViewById(R.id.txt_total)).getText().toString());

		first.findViewById(R.id.btn_install).performClick();
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		AdItem item = (AdItem) detailIntent.getSerializableExtra("appInfo");
		DActivity detail = Robolectric.buildActivity(DActivity.class, detailIntent).setup().get();
		assertEquals("大小:4.0M", detail.findViewById(R.id.appSize) == null ? null
				: ((TextView) detail.findViewById(R.id.appSize)).getText().toString());
		detail.findViewById(R.id.downloadButton).performClick();
		final TextView info = (TextView) detail.findViewById(R.id.txt_downinfo);
		waitFor(() -> "下载完成，请安装".equals(info.getText().toString()));

		ComponentName main = new ComponentName(item.getPackageName(), item.getPackageName() + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + item.getPackageName()));
		new MReceiver().onReceive(app, added);
		waitFor(() -> credit.getTotalCredit() == 60);
		new MReceiver().onReceive(app, added); // reported once: no second reward
		Thread.sleep(500);
		assertEquals(60, credit.getTotalCredit());

		assertTrue(credit.minusCredit(50));
		assertEquals(10, credit.getTotalCredit());
		assertEquals(false, credit.minusCredit(50)); // not enough: the dialog offers the wall instead
	}

	private static ListView findList(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
