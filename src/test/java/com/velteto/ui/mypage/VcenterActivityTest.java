package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import com.EVTALIA.score.LoadActivity;
import com.EVTALIA.score.ScoreStore;
import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
}
