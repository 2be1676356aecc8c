package com.velteto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.device.store.NewsStore;
import com.velteto.standin.CoreHandlers;
import com.velteto.standin.StandInServer;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.adwishlist.AdListWish;
import com.velteto.ui.mypage.Home;
import com.velteto.ui.pointsshop.VipGoodsList;
import com.velteto.ui.setup.Setup;
import com.velteto.util.DbHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Main: five tabs, the ad badge, and the alert that "don't show again" silences. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void setUp() {
		SplashTest.clearDatabase();
	}

	@Test
	public void showsFiveTabsWithTheAdBadge() {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		db.openWritable();
		db.execute("INSERT INTO AD (id, title) VALUES (7, 'a')");
		db.execute("INSERT INTO AD (id, title) VALUES (8, 'b')");
		db.close();

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Robolectric's TabHost keeps the tab specs without starting them: check what each opens
		String[] tags = { "home", "adlist", "wish", "setup", "vip" };
		Class[] screens = { Home.class, AdList.class, AdListWish.class, Setup.class, VipGoodsList.class };
		for (int i = 0; i < tags.length; i++) {
			TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tags[i]);
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals("2", main.badgeCount.getText().toString());
	}

	@Test
	public void newerBuildIsOfferedAndDownloaded() throws Exception {
		StandInServer.start();
		CoreHandlers.CONFIG.put("ServerVersion", "1.1");
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			SplashTest.await(() -> ShadowDialog.getLatestDialog() != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) dialog.findViewById(R.id.textMessage)).getText().toString().contains("1.1"));

			dialog.findViewById(R.id.btnPositive).performClick();
			final Intent[] view = new Intent[1];
			SplashTest.await(() -> (view[0] = shadowOf(main).getNextStartedActivity()) != null);
			assertEquals(Intent.ACTION_VIEW, view[0].getAction());
			assertTrue(main.apkFile.length() > 0);
		} finally {
			CoreHandlers.CONFIG.put("ServerVersion", "1.0");
		}
	}

	@Test
	public void alertShowsUntilDontShowAgainIsConfirmed() {
		NewsStore news = new NewsStore(RuntimeEnvironment.getApplication());
		news.insertValue("alert", "3");

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Alert.class.getName(), intent.getComponent().getClassName());

		// OK without the box keeps the alert
		Alert alert = Robolectric.buildActivity(Alert.class, intent).setup().get();
		shadowOf((WebView) alert.findViewById(R.id.webview)).getWebChromeClient().onProgressChanged(null, 100);
		alert.findViewById(R.id.btn_ok).performClick();
		assertTrue(alert.isFinishing());
		assertEquals(1, news.countAlert());

		alert = Robolectric.buildActivity(Alert.class, intent).setup().get();
		((CheckBox) alert.findViewById(R.id.chk_confirm)).setChecked(true);
		alert.findViewById(R.id.btn_ok).performClick();
		assertEquals(0, news.countAlert());

		main = Robolectric.buildActivity(Main.class).setup().get();
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
