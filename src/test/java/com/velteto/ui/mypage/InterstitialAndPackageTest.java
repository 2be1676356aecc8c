package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hub's interstitial-ad screen (banner reward) and the package confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAndPackageTest {

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add("ip01", "pw");
		loggedIn("ip01", "pw");
	}

	@Test
	public void adOpenedFromTheHubPaysTheBannerRewardOncePerDay() {
		VcenterActivity hub = Robolectric.buildActivity(VcenterActivity.class).setup().get();
		waitFor(() -> hub.waitDialog == null);
		hub.findViewById(R.id.app_offers_button).performClick();
		final VcenterInterstitialActivity ad = Robolectric.buildActivity(VcenterInterstitialActivity.class, next(hub)).setup().get();
		waitFor(() -> ad.isFinishing()); // the ad was loaded and shown, its point asked for
		assertEquals("获得1积分", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Members.get("ip01").points);

		final VcenterInterstitialActivity again = Robolectric.buildActivity(VcenterInterstitialActivity.class).setup().get();
		waitFor(() -> again.isFinishing());
		assertEquals("今天已领取过广告积分", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Members.get("ip01").points);
	}

	@Test
	public void anAdThatFailsToLoadClosesTheScreenWithoutAPoint() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final VcenterInterstitialActivity ad = Robolectric.buildActivity(VcenterInterstitialActivity.class).setup().get();
		waitFor(() -> ad.isFinishing());
		assertEquals(0, Members.get("ip01").points);
	}

	@Test
	public void packageOkOpensPayAndCancelCloses() {
		IPackage confirm = Robolectric.buildActivity(IPackage.class).setup().get();
		confirm.findViewById(R.id.packageComfirm_okBtn).performClick();
		Intent pay = next(confirm);
		assertEquals(Pay.class.getName(), pay.getComponent().getClassName());
		assertEquals("ip01", pay.getStringExtra("userid"));
		confirm.findViewById(R.id.packageComfirm_cancelBtn).performClick();
		assertTrue(confirm.isFinishing());
	}
}
