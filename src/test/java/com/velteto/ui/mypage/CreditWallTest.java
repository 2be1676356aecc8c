package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvoTec.credit.model.AdItem;
import com.melvoTec.w.DActivity;
import com.melvoTec.w.LActivity;
import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;
import com.velteto.ui.join.AccountTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreditWallTest {

	@Test
	public void hubOpensTheWallAndAnInstallIsCreditedOnceThenExchanged() throws Exception {
		AccountTests.reset();
		Members.add("cw01", "pw");
		loggedIn("cw01", "pw");
		ActivityController<VcenterActivity> controller = Robolectric.buildActivity(VcenterActivity.class).setup();
		VcenterActivity hub = controller.get();
		waitFor(() -> hub.waitDialog == null);
		hub.findViewById(R.id.sevencell_offer_button).performClick();
		final LActivity list = Robolectric.buildActivity(LActivity.class, next(hub)).setup().get();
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
		assertEquals("大小:4.0M", ((TextView) detail.findViewById(R.id.appSize)).getText().toString());
		final Button download = (Button) detail.findViewById(R.id.downloadButton);
		StandInServer.stop(); // the network is gone when the download starts
		try {
			download.performClick();
			waitFor(() -> download.isEnabled() && "下载失败，请重试".equals(download.getText().toString()));
		} finally {
			StandInServer.start();
		}
		download.performClick();
		final TextView info = (TextView) detail.findViewById(R.id.txt_downinfo);
		waitFor(() -> "下载完成，请安装".equals(info.getText().toString()));

		Application app = RuntimeEnvironment.getApplication();
		ComponentName main = new ComponentName(item.getPackageName(), item.getPackageName() + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + item.getPackageName()));
		app.sendBroadcast(added); // as the system does once the app is installed
		waitFor(() -> VcenterActivity.wall.getTotalCredit() == 60);
		app.sendBroadcast(added); // reported once: no second reward
		Thread.sleep(500);
		assertEquals(60, VcenterActivity.wall.getTotalCredit());
		assertFalse(VcenterActivity.wall.minusCredit(100)); // not enough: the dialog offers the wall instead

		controller.pause().stop().restart().start().resume(); // back on the hub: 008
		waitFor(() -> Members.get("cw01").points == 60);
		assertEquals(0, VcenterActivity.wall.getTotalCredit());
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
