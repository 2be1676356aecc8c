package com.velteto.ui.adwishlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.Advertisement.AdListData;
import com.velteto.standin.Members;
import com.velteto.ui.adlist.AdList;
import com.velteto.ui.adlist.AdScreens;
import com.velteto.ui.join.Research;
import com.velteto.ui.mypage.MyPointsList;
import com.velteto.ui.mypage.mypoints.MyAdvertisement;
import com.velteto.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 13, job 5: the wish list of call ads recorded at the end of a call, and claiming their points; issue 23: the claim's record. */
@RunWith(RobolectricTestRunner.class)
public class AdListWishTest {

	private static AdListWish open() throws Exception {
		AdListWish.isLoading = false;
		final AdListWish wish = Robolectric.buildActivity(AdListWish.class).setup().get();
		AdScreens.await(() -> !wish.loadingAds && wish.listContainer.getChildCount() == 1);
		return wish;
	}

	@Test
	public void aRecordedCallIsListedAndClaimedOnce() throws Exception {
		String member = AdScreens.signIn();
		AdList.initialLoaded = false;
		final AdList ads = Robolectric.buildActivity(AdList.class).setup().get();
		AdScreens.await(() -> AdScreens.saved(ads, "ad7_end.png"));
		new PrefsHelper(ads).put("prefer_call", 1); // call ads on (Setup)
		shadowOf(ads.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) ads.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000000");
		for (String state : new String[] {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
			ads.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, state)
					.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000000"));
			shadowOf(Looper.getMainLooper()).idle();
		}

		AdListWish wish = open();
		assertEquals(1, wish.adapter.getCount());
		final int points = ((AdListData) wish.adapter.getItem(0)).getAdId() == 7 ? 20 : 15; // the catalogue's points of ads 7 and 8
		wish.listView.performItemClick(null, 0, 0);
		Intent claim = shadowOf(wish).getNextStartedActivity();
		AdListWishView view = Robolectric.buildActivity(AdListWishView.class, claim).setup().get();
		view.findViewById(R.id.closeCallButton).performClick();
		AdScreens.await(() -> Members.get(member).points == points && !view.finishOnDone);
		AdScreens.confirm(); // the first claim offers the survey
		Intent research = shadowOf(view).getNextStartedActivity();
		assertEquals(Research.class.getName(), research.getComponent().getClassName());
		assertEquals("3", research.getStringExtra("path"));

		wish = open();
		assertEquals(wish.getString(R.string.no_wish_data), ((TextView) wish.listContainer.getChildAt(0)).getText().toString());

		final AdListWishView again = Robolectric.buildActivity(AdListWishView.class, claim).setup().get();
		again.findViewById(R.id.closeCallButton).performClick();
		AdScreens.await(() -> again.isFinishing());
		assertEquals("这次通话的积分已经领取过", ShadowToast.getTextOfLatestToast().trim());
		assertEquals(points, Members.get(member).points);

		// My page's points history: the claim's record opens the ad that earned it
		MyPointsList.pointsLoaded = false;
		MyPointsList records = Robolectric.buildActivity(MyPointsList.class).setup().get();
		final ListView rows = (ListView) ((ViewGroup) records.findViewById(R.id.points_list_container)).getChildAt(0);
		AdScreens.await(() -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(null, 0, 0);
		Intent ad = shadowOf(records).getNextStartedActivity();
		assertEquals(MyAdvertisement.class.getName(), ad.getComponent().getClassName());
		assertEquals(points == 20 ? "ad7_call.png" : "ad8_call.png", ad.getStringExtra("file"));
	}
}
