package com.vk.adplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.standin.SdksHandlers;
import com.velteto.standin.StandInServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the wall needs nothing of AppConfig
public class VsWallOffersTest {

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
	public void offerListLoadsAndToolbarWorks() throws Exception {
		final VsWallOffersListActivity activity = Robolectric.buildActivity(VsWallOffersListActivity.class).setup().get();
		waitFor(() -> activity.offers.size() == 3);
		assertEquals("赚积分", activity.titleText.getText().toString());
		assertEquals("我的积分：0", activity.emptyText.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.pointListView);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("读书宝", ((TextView) row.findViewById(R.id.vswall_offer_title)).getText().toString());
		assertEquals("注册", ((TextView) row.findViewById(R.id.vswall_offer_status)).getText().toString());
		assertEquals("+80积分", ((TextView) row.findViewById(R.id.vswall_offer_points)).getText().toString());

		activity.findViewById(R.id.listContentLayout).performClick();
		assertEquals(VsWallOffersPointDescActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.detailBackButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerDetailReportsTheClickAndDownloadsTheApk() throws Exception {
		final VsWallOffersListActivity list = Robolectric.buildActivity(VsWallOffersListActivity.class).setup().get();
		waitFor(() -> list.offers.size() == 3);
		ListView rows = (ListView) list.findViewById(R.id.pointListView);
		rows.performItemClick(null, 1, 1);
		android.content.Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(VsWallOffersListDetailActivity.class.getName(), open.getComponent().getClassName());
		final VsWallOffersListDetailActivity detail = Robolectric.buildActivity(VsWallOffersListDetailActivity.class, open).setup().get();
		assertEquals("读书宝", ((TextView) detail.findViewById(R.id.offerTitle)).getText().toString());
		waitFor(() -> SdksHandlers.vkClicked.stream().anyMatch(c -> c.endsWith("|102")));
		detail.findViewById(R.id.wall_detail_download_layout).performClick();
		// downloaded: the APK saved, the offer marked for the install report (the installer opens from the download thread)
		waitFor(() -> detail.getSharedPreferences("vsads", 0).getInt("incom.example.reader", 0) == 1);
		assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "vs/读书宝.apk").length() > 0
				|| new java.io.File(detail.getFilesDir(), "读书宝.apk").length() > 0); // no SD card: the files dir
	}

	@Test
	public void aDownloadCutOffIsReportedAndTheNextTapDownloads() throws Exception {
		final VsWallOffersListActivity list = Robolectric.buildActivity(VsWallOffersListActivity.class).setup().get();
		waitFor(() -> list.offers.size() == 3);
		((ListView) list.findViewById(R.id.pointListView)).performItemClick(null, 1, 1);
		final VsWallOffersListDetailActivity detail = Robolectric.buildActivity(VsWallOffersListDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		StandInServer.stop(); // the network is gone when the download starts
		try {
			detail.findViewById(R.id.wall_detail_download_layout).performClick();
			waitFor(() -> "下载失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StandInServer.start();
		}
		detail.findViewById(R.id.wall_detail_download_layout).performClick();
		waitFor(() -> detail.getSharedPreferences("vsads", 0).getInt("incom.example.reader", 0) == 1);
	}

	@Test
	public void activationPaysOnceAfterInstallAndSpendIsChecked() throws Exception {
		Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
		RequestBuilder.build(app, "c1", "k1", "ch", "member-7");
		final int[] points = { -1 };
		final String[] error = { null };
		AdCallback callback = new AdCallback() {
			public void onPointsUpdated(int num) { points[0] = num; }
			public void getUpdatePointsFailed(String message) { error[0] = message; }
			public void onStatusChanged(int status) { points[0] = status; }
			public void onError(String status) { error[0] = status; }
			public void onMessage(String status) { error[0] = status; }
		};
		// as the detail screen leaves it after the download: the offer saved, the user "in"
		new PreferenceStore(app, "vsads").putString("com.example.weather",
				"{\"app_id\":\"101\",\"app_name\":\"天气通\",\"track_id\":\"t101\",\"from\":0,\"point\":50}");
		new PreferenceStore(app, "vsads").putInt("incom.example.weather", 1);
		new VsPackageReceiver().onReceive(app, new android.content.Intent(android.content.Intent.ACTION_PACKAGE_ADDED,
				android.net.Uri.parse("package:com.example.weather")));
		assertEquals(VsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(VsService.class).create();
		waitFor(() -> SdksHandlers.vkInstalled.contains("member-7|101"));
		// the app is now installed: the detail screen's action opens it and reports the activation
		android.content.ComponentName main = new android.content.ComponentName("com.example.weather", "com.example.weather.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		android.content.IntentFilter launcher = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
		launcher.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		OfferItem offer = new OfferItem();
		offer.setAppId(101);
		offer.setPackageName("com.example.weather");
		offer.setAppName("天气通");
		offer.setStatus(2);
		offer.setTrackId("t101");
		offer.setPicUrl("");
		VsWallOffersListDetailActivity detail = Robolectric.buildActivity(VsWallOffersListDetailActivity.class,
				new android.content.Intent(app, VsWallOffersListDetailActivity.class).putExtra("wall_list_data", offer)).setup().get();
		assertEquals("已安装", ((TextView) detail.findViewById(R.id.offerInstalled)).getText().toString());
		detail.findViewById(R.id.wall_detail_download_layout).performClick();
		waitFor(() -> SdksHandlers.vkPaid.contains("member-7|101"));
		AdSdk sdk = AdSdk.getInstance(app);
		sdk.loadAds(app, callback);
		waitFor(() -> points[0] == 50);
		sdk.loadAdsWithCount(app, callback, 80);
		waitFor(() -> "积分不足".equals(error[0]));
		sdk.loadAdsWithCount(app, callback, 30);
		waitFor(() -> points[0] == 20);
	}
}
