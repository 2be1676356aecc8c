package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.EVTALIA.score.LoadActivity;
import com.EVTALIA.score.ScoreStore;
import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.standin.MypageHandlers;
import com.velteto.standin.SdksHandlers;
import com.velteto.ui.applist.AppList;
import com.velteto.ui.join.AccountTests;
import com.velteto.wall.WallActivity;
import com.vk.adplatform.VsWallOffersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONArray;

@RunWith(RobolectricTestRunner.class)
public class VcenterActivityTest {
	ActivityController<VcenterActivity> controller;
	VcenterActivity hub;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add("vc01", "pw");
		loggedIn("vc01", "pw");
		controller = Robolectric.buildActivity(VcenterActivity.class).setup();
		hub = controller.get();
		waitFor(() -> hub.waitDialog == null); // the wall config is in
	}

	@After
	public void tearDown() {
		MypageHandlers.wallConfig = null;
	}

	/** The dradalio SDK credits its own balance when an offer is done there. */
	private static void dradalioEarns(int points) throws Exception {
		java.lang.reflect.Field balance = Class.forName("com.dradalio.main.PointsManager").getDeclaredField("points");
		balance.setAccessible(true);
		balance.setInt(null, points);
	}

	@Test
	public void scoreWallPointsAreExchangedOnReturn() {
		new ScoreStore(hub).write("30");
		hub.findViewById(R.id.account_offers_button).performClick();
		assertEquals(LoadActivity.class.getName(), next(hub).getComponent().getClassName());
		controller.pause().stop().restart().start().resume();
		waitFor(() -> Members.get("vc01").points == 30);
		assertEquals(0, (int) new ScoreStore(hub).getScore());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("30"));
		controller.pause().resume(); // nothing left to exchange
		assertEquals(30, Members.get("vc01").points);
	}

	@Test
	public void entryTheConfigLeavesOutIsClosed() {
		hub.findViewById(R.id.appbox_offer_button).performClick();
		assertEquals(hub.getString(R.string.vcenter_wall_closed), ShadowToast.getTextOfLatestToast());
		hub.findViewById(R.id.app_offers_button).performClick(); // dd03: the ad screen
		assertEquals(VcenterInterstitialActivity.class.getName(), next(hub).getComponent().getClassName());
	}

	@Test
	public void entriesTheOperatorMovesOpenTheWallsPutUnderThem() {
		MypageHandlers.wallConfig = "dd06 3 1\ndd09 8 1";
		VcenterActivity moved = Robolectric.buildActivity(VcenterActivity.class).setup().get();
		waitFor(() -> moved.waitDialog == null);
		moved.findViewById(R.id.sevencell_offer_button).performClick(); // Zhuamob now
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(moved.pendingRewards[8]);
		moved.findViewById(R.id.wall_ad_button).performClick(); // the interstitial now
		assertEquals(VcenterInterstitialActivity.class.getName(), next(moved).getComponent().getClassName());
		moved.findViewById(R.id.baidu_reward_button).performClick(); // left out now
		assertEquals(moved.getString(R.string.vcenter_wall_closed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vkWallPointsAreExchangedOnceOnReturn() {
		SdksHandlers.vkPoints.put("vc01", 40);
		hub.findViewById(R.id.vk_reward_button).performClick();
		assertEquals(VsWallOffersListActivity.class.getName(), next(hub).getComponent().getClassName());
		hub.findViewById(R.id.zuhin_button).performClick();
		assertEquals(WallActivity.class.getName(), next(hub).getComponent().getClassName());
		hub.findViewById(R.id.app_recommend_btn).performClick();
		assertEquals(AppList.class.getName(), next(hub).getComponent().getClassName());
		controller.pause().stop().restart().start().resume();
		waitFor(() -> Members.get("vc01").points == 40); // 012
		assertEquals(0, (int) SdksHandlers.vkPoints.get("vc01"));
		controller.pause().resume();
		assertEquals(40, Members.get("vc01").points);
	}

	@Test
	public void sdkWallPointsAreExchangedOnceByTheirCodes() throws Exception {
		// Miidi, Baidu, dradalio and Youmi: the config opens each entry; the stand-ins show no offers
		for (int id : new int[] { R.id.wall_ad_button, R.id.baidu_reward_button, R.id.huiyun_offer_button, R.id.youmi_reward_button })
			hub.findViewById(id).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		dradalioEarns(15);
		controller.pause().stop().restart().start().resume(); // dradalio's 15 are spent there: 010
		waitFor(() -> Members.get("vc01").points == 15);
		assertEquals("0", com.dradalio.main.AppConnect.getInstance(hub).getPoints());
		// Youmi's wall points are confirmed by the server
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("积分已确认"));
		hub.onReceivePoints("积分", 30); // as Miidi reports 30 points: spent there (the stand-in refuses) ...
		ShadowLooper.idleMainLooper();
		hub.onSpendPoints("积分", 0); // ... and as Miidi answers a spend that went through: 009
		waitFor(() -> Members.get("vc01").points == 45);
		hub.onOmPoints(20); // Zhuamob pushes 20 points: 009
		waitFor(() -> Members.get("vc01").points == 65);
		hub.offersPointsValue = 7; // as Baidu's balance read on return, spent there; Baidu then reports 0 left: 013
		PointsChangeHandler baidu = new PointsChangeHandler((VcenterMessageHandler) hub.messageHandler);
		baidu.onPointsChanged(0);
		waitFor(() -> Members.get("vc01").points == 72);
		baidu.onPointsChanged(0);
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals(72, Members.get("vc01").points);
	}

	@Test
	public void adPollingStartsWithTheHub() throws Exception {
		waitFor(() -> hub.getSharedPreferences("vspptuarray", 0).getString("vspreviousarr", null) != null);
		JSONArray ads = new JSONArray(hub.getSharedPreferences("vspptuarray", 0).getString("vspreviousarr", null));
		assertEquals(3, ads.length()); // the offers this member has not installed
		assertEquals("com.example.weather", ads.getJSONObject(0).getString("app_packagename"));
	}
}
