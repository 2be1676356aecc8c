package com.velteto.call;

import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.velteto.R;
import com.velteto.device.store.AdCallStore;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.adlist.AdScreens;
import com.velteto.util.FileStorage;
import com.velteto.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 18, job 1: with call ads on, a call shows the chosen ad over the dialer and the ad screen after it, which reports the view. */
@RunWith(RobolectricTestRunner.class)
public class CallAdsTest {

	private static void phone(Application app, String state) {
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000000"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Application loadAds() throws Exception {
		AdScreens.signIn();
		AdList.initialLoaded = false;
		final AdList ads = Robolectric.buildActivity(AdList.class).setup().get();
		AdScreens.await(() -> AdScreens.saved(ads, "ad7_end.png"));
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void aCallShowsTheAdDuringAndAfterIt() throws Exception {
		Application app = loadAds();
		new PrefsHelper(app).put("prefer_call", 1); // Setup: call ads on
		phone(app, TelephonyManager.EXTRA_STATE_RINGING);
		phone(app, TelephonyManager.EXTRA_STATE_OFFHOOK);
		Intent during = shadowOf(app).getNextStartedService();
		assertEquals(CallService.class.getName(), during.getComponent().getClassName());
		String callFile = during.getStringExtra("call");
		assertNotNull(FileStorage.loadBitmapFromFile(app, callFile));
		CallService overlay = Robolectric.buildService(CallService.class, during).create().startCommand(0, 1).get();
		assertNotNull(overlay.overlayView.getParent()); // added to the window manager
		assertNotNull(overlay.imageView.getDrawable());

		phone(app, TelephonyManager.EXTRA_STATE_IDLE);
		Intent after = shadowOf(app).getNextStartedActivity();
		assertEquals(CallEndAd.class.getName(), after.getComponent().getClassName());
		assertEquals("13800000000", after.getStringExtra("incomingNumber"));
		// recorded for the wish list, though the phone gives no line number of its own
		assertTrue(new AdCallStore(app).buildResponseXml().contains("<item>"));
		CallEndAd screen = Robolectric.buildActivity(CallEndAd.class, after).setup().get();
		assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.imageAd)).getDrawable());
		screen.findViewById(R.id.btnEndCall).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.btnEndCall).getVisibility());
		assertEquals(screen.getString(R.string.text_ended), screen.countdownText.getText().toString());
		// the view is reported for the wish list, and the answer closes the screen
		waitFor(screen::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("愿望已提交"));

		// the same call reported again is refused: the screen retries once the server answers, then gives up
		CallEndAd again = Robolectric.buildActivity(CallEndAd.class, after).setup().get();
		again.findViewById(R.id.btnEndCall).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith(again.getString(R.string.tip_upove_wish_retry)));
		assertFalse(again.isFinishing());
		waitFor(again::isFinishing);
		assertEquals(again.getString(R.string.tip_upove_wish_failure), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withCallAdsOffACallShowsNothing() throws Exception {
		Application app = loadAds();
		new PrefsHelper(app).put("prefer_call", 0);
		phone(app, TelephonyManager.EXTRA_STATE_OFFHOOK);
		phone(app, TelephonyManager.EXTRA_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
