package com.velteto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velteto.Advertisement.AdDisplayInfo;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.db.AdDatabase;
import com.velteto.device.store.NewsStore;
import com.velteto.standin.CoreHandlers;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;
import com.velteto.ui.join.Join;
import com.velteto.ui.mypage.Home;
import com.velteto.util.DbHandler;
import com.velteto.util.FileStorage;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: Splash loads config and news, logs in, and opens Join, Main or the update. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS reaches the stand-in's https (the update package)
public class SplashTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		Members.clear();
		Members.add("13900000071", "secret1");
		app = RuntimeEnvironment.getApplication();
		clearDatabase();
	}

	/** DbHandler keeps the first test's context, so data.db (news, ads) outlives each test: empty it. */
	static void clearDatabase() {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		db.openWritable();
		db.execute("DELETE FROM NEWS");
		db.execute("DELETE FROM AD");
		db.close();
	}

	@After
	public void tearDown() {
		CoreHandlers.CONFIG.put("ServerVersion", "1.0");
		CoreHandlers.SETTINGS.put("statusMessage", "");
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	/** Runs the app until the screen starts its next one, and returns that Intent. */
	static Intent next(Activity screen) throws Exception {
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Types the login on Join and presses its login button. */
	Join login(String id, String password) {
		Join join = Robolectric.buildActivity(Join.class).setup().get();
		((TextView) join.findViewById(R.id.et_join_id)).setText(id);
		((TextView) join.findViewById(R.id.et_join_password)).setText(password);
		join.findViewById(R.id.btn_join_register).performClick();
		return join;
	}

	void storeLogin(String id, String password) {
		new PreferenceStore(app).setUserId(id);
		new PreferenceStore(app).setPassword(password);
	}

	@Test
	public void freshInstallLoadsConfigAndNewsThenRefusedLoginOpensJoin() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent intent = next(splash);

		assertEquals(Join.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("1.0", FileStorage.readStringFromFile(app, "ServerVersion"));
		assertEquals("support@service.example", new PreferenceStore(app).getSupporterEmail());
		await(() -> new NewsStore(app).countAlert() == 1);
	}

	@Test
	public void wrongPasswordOnJoinShowsTheRefusal() throws Exception {
		Join join = login("13900000071", "wrong");
		await(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(join.getString(R.string.user_id_unavailable), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(join).getNextStartedActivity());
	}

	@Test
	public void loginFromJoinRunsSplashAgainThenLoadsAdsAndOpensMain() throws Exception {
		assertEquals(Splash.class.getName(), next(login("13900000071", "secret1")).getComponent().getClassName());
		Intent intent = next(Robolectric.buildActivity(Splash.class).setup().get());

		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		// each ad of the stand-in's catalog (ads 7 and 8) got its three files
		for (String name : new String[] { "ad7_image.png", "ad7_call.png", "ad7_end.png", "ad8_image.png", "ad8_call.png", "ad8_end.png" }) {
			assertTrue(name, app.getFileStreamPath(name).length() > 0);
		}
	}

	@Test
	public void theServersStatusMessageShowsOnHome() throws Exception {
		storeLogin("13900000071", "secret1");
		CoreHandlers.SETTINGS.put("statusMessage", "系统维护通知");
		assertEquals(Main.class.getName(), next(Robolectric.buildActivity(Splash.class).setup().get()).getComponent().getClassName());

		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_status).getVisibility());
		assertEquals("系统维护通知", ((TextView) home.findViewById(R.id.htextView_homedemo)).getText().toString().trim());
	}

	@Test
	public void lockScreenViewsAreUploadedAndCreditedOnce() throws Exception {
		storeLogin("13900000071", "secret1");
		AdDisplayInfo view = new AdDisplayInfo();
		view.setMaxAge(7);
		view.setMessage("1.0");
		view.setImageUrl("20260101");
		view.setButtonText("view-uuid-1");
		view.setPriority(1);
		new AdDatabase(app).insert(view, "13900000071", "collectads");
		new AdDatabase(app).insert(view, "13900000071", "collectads");

		assertEquals(Main.class.getName(), next(Robolectric.buildActivity(Splash.class).setup().get()).getComponent().getClassName());
		assertEquals(5, Members.get("13900000071").points);
		assertEquals(-1, new AdDatabase(app).countAds("13900000071", 1, "collectads"));
	}

	@Test
	public void newerServerVersionOffersUpdateAndInstallsIt() throws Exception {
		CoreHandlers.CONFIG.put("ServerVersion", "1.1");
		new NewsStore(app).insertCheckVersion();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(FileStorage.readStringFromFile(app, "UpdateComment"), ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());

		dialog.findViewById(R.id.btnPositive).performClick();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(InstallPackage.class.getName(), intent.getComponent().getClassName());

		InstallPackage install = Robolectric.buildActivity(InstallPackage.class, intent).setup().get();
		CoreHandlers.CONFIG.remove("ServerVersion"); // the package fails on the server: nothing to install, the button again
		install.findViewById(R.id.update).performClick();
		await(() -> install.findViewById(R.id.update).getVisibility() == View.VISIBLE);
		assertNull(shadowOf(install).getNextStartedActivity());
		CoreHandlers.CONFIG.put("ServerVersion", "1.1");
		install.findViewById(R.id.update).performClick();
		final Intent[] view = new Intent[1];
		await(() -> (view[0] = shadowOf(install).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		assertEquals("application/vnd.android.package-archive", view[0].getType());
		assertNotNull(new java.util.zip.ZipFile(install.getFileStreamPath("install.apk")).getEntry("version.txt"));
	}

	@Test
	public void olderServerVersionOffersNoUpdate() throws Exception {
		CoreHandlers.CONFIG.put("ServerVersion", "0.9");
		new NewsStore(app).insertCheckVersion();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		assertEquals(Join.class.getName(), next(splash).getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void declinedUpdateGoesOn() throws Exception {
		CoreHandlers.CONFIG.put("ServerVersion", "1.1");
		new NewsStore(app).insertCheckVersion();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();

		assertEquals(Join.class.getName(), next(splash).getComponent().getClassName());
	}
}
