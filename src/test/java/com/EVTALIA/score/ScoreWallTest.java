package com.EVTALIA.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.EVTALIA.net.AppInitializer;
import com.EVTALIA.webad.WebAdDialog;
import com.velteto.standin.StandInServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(ScoreWallTest.Runner.class)
@Config(application = Application.class) // the wall needs nothing of AppConfig
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS reaches the stand-in's https
public class ScoreWallTest {

	/** Robolectric, with org.apache.http whole from httpclient (android-all's legacy SSL classes break https). */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> c) throws InitializationError {
			super(c);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
			// the class named too: a sandbox of its own (equals() leaves out the packages)
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m)).doNotAcquirePackage("org.apache.http.")
					.doNotAcquireClass("org.apache.http.impl.client.DefaultHttpClient").build();
		}
	}

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@AfterClass
	public static void handBackServer() {
		StandInServer.stop();
	}

	/** One SD card for the whole run, as on a device (SettingsStore keeps its path in a static). */
	static final File SD = new File(System.getProperty("java.io.tmpdir"), "evtalia-sd-" + System.nanoTime());

	@Before
	public void freshProcess() {
		AppInitializer.sessionToken = null;
		SD.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(SD.toPath());
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		View found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = find(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	/** As the hub's ScoreAction opens it: the loading screen, then the wall, its lists loaded. */
	static ScoreActivity openWall() throws Exception {
		Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
		new ScoreConfig().launch(hub, 1.0, "积分", true);
		Intent load = shadowOf(hub).getNextStartedActivity();
		assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
		final LoadActivity loading = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
		waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
		assertTrue(loading.isFinishing());
		return lists(Robolectric.buildActivity(ScoreActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get());
	}

	static ScoreActivity lists(ScoreActivity wall) throws Exception {
		final ScoreListController lists = ScoreListController.getInstance();
		waitFor(() -> lists.firstAdapter != null && lists.secondAdapter != null);
		shadowOf(Looper.getMainLooper()).idle();
		return wall;
	}

	static DownloadInfo item(android.widget.Adapter adapter, int i) {
		return (DownloadInfo) adapter.getItem(i);
	}

	/** The footer's 加载更多, then the 2 s the list waits before it asks. */
	static void more(View footer) {
		((ViewGroup) footer).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void wallOpensWithSessionBannerAndTabs() throws Exception {
		ScoreActivity wall = openWall();
		assertNotNull(AppInitializer.sessionToken);
		View root = wall.getWindow().getDecorView();
		assertNotNull(find(root, "免费获取积分"));
		ScoreListController lists = ScoreListController.getInstance();
		assertEquals(5, lists.firstAdapter.getCount());
		assertEquals("手电筒", item(lists.firstAdapter, 0).getName());
		assertEquals("象棋大师", item(lists.secondAdapter, 0).getName());
		find(root, "精品应用").performClick();
		assertEquals(1, wall.viewPager.getCurrentItem());
	}

	@Test
	public void listsPageOnEachInItsOwnChannel() throws Exception {
		ScoreActivity wall = openWall();
		final ScoreListController lists = ScoreListController.getInstance();
		more(lists.firstFooter);
		waitFor(() -> lists.firstAdapter.getCount() == 7);
		assertEquals("今日快讯", item(lists.firstAdapter, 6).getName());
		more(lists.firstFooter);
		waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(7, lists.firstAdapter.getCount());

		find(wall.getWindow().getDecorView(), "精品应用").performClick();
		lists.secondListView.setSelection(lists.secondAdapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		more(lists.secondFooter);
		waitFor(() -> lists.secondAdapter.getCount() == 7);
		assertEquals("消消乐", item(lists.secondAdapter, 5).getName());
		assertEquals(2.5, item(lists.secondAdapter, 5).getScore(), 0.001);
	}

	@Test
	public void downloadCreditsTheScoreOnceAndTheInstalledAppLaunches() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ScoreActivity wall = openWall();
		ItemViewHolder row = (ItemViewHolder) ScoreListController.getInstance().firstListView.getChildAt(0).getTag();
		row.rowLayout.performClick();
		assertEquals("没有检测到内存卡", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final View install = row.rowLayout.getChildAt(3);
		row.rowLayout.performClick();
		waitFor(() -> install.getVisibility() == View.VISIBLE);
		assertEquals(10.0, new ScoreStore(app).getScore(), 0.001);
		assertEquals(20 * 1024, new File(Environment.getExternalStorageDirectory(), "com.example.flashlight.apk").length());
		install.performClick();
		Intent installer = shadowOf(wall).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());

		// the wall opened again: the same app downloaded again earns nothing more
		lists(Robolectric.buildActivity(ScoreActivity.class).setup().get());
		final ItemViewHolder again = (ItemViewHolder) ScoreListController.getInstance().firstListView.getChildAt(0).getTag();
		again.rowLayout.performClick();
		waitFor(() -> again.rowLayout.getChildAt(3).getVisibility() == View.VISIBLE);
		assertEquals(10.0, new ScoreStore(app).getScore(), 0.001);

		ComponentName main = new ComponentName("com.example.flashlight", "com.example.flashlight.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.flashlight")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		lists(Robolectric.buildActivity(ScoreActivity.class).setup().get());
		ItemViewHolder done = (ItemViewHolder) ScoreListController.getInstance().firstListView.getChildAt(0).getTag();
		assertFalse(done.rowLayout.isClickable());
	}

	@Test
	public void webAdShowsEachAdUntilClickedThenNothing() throws Exception {
		lists(Robolectric.buildActivity(ScoreActivity.class).setup().get()); // the wall opened earlier: a session
		Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
		for (String pkg : new String[] { "com.example.flashlight", "com.example.music" }) {
			final Dialog before = ShadowDialog.getLatestDialog();
			new WebAdDialog(hub).sendRequest();
			waitFor(() -> ShadowDialog.getLatestDialog() != before);
			WebView web = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("https://p.scoreserver.example/ad/" + pkg + ".html", shadowOf(web).getLastLoadedUrl());
			web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
			assertEquals("https://p.scoreserver.example/apk/" + pkg + ".apk", shadowOf(hub).getNextStartedActivity().getDataString());
			Thread.sleep(500); // the click report
			ShadowDialog.getLatestDialog().dismiss();
		}
		Dialog last = ShadowDialog.getLatestDialog();
		new WebAdDialog(hub).sendRequest();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(last == ShadowDialog.getLatestDialog());
	}

	@Test
	public void aSessionTheServerDoesNotKnowGetsNoListsAndNoAd() throws Exception {
		AppInitializer.sessionToken = "S-stale";
		lists(Robolectric.buildActivity(ScoreActivity.class).setup().get());
		assertEquals(0, ScoreListController.getInstance().firstAdapter.getCount());
		assertEquals(0, ScoreListController.getInstance().secondAdapter.getCount());
		new WebAdDialog(Robolectric.buildActivity(Activity.class).setup().get()).sendRequest();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
