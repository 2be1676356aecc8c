package com.velteto.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.call.AdService;
import com.velteto.db.AdDatabase;
import com.velteto.db.DbHelper;
import com.velteto.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 18, job 4: with the lock screen on, screen-off shows the member's lock ad; sliding right unlocks and collects the view. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private static Intent screenOff(Application app, int preferLock) {
		new PrefsHelper(app).put("prefer_lock", preferLock); // Setup
		Robolectric.buildService(AdService.class).create(); // started by Splash and at boot
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static boolean touch(View v, int action, float x, float y) {
		return v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void screenOffShowsTheLockAdAndSlidingRightUnlocks() {
		Application app = RuntimeEnvironment.getApplication();
		String member = "lock" + System.nanoTime();
		new PreferenceStore(app).setUserId(member);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		ContentValues row = new ContentValues();
		for (String[] kv : new String[][] {{"ads_id", "31"}, {"ads_type", "3"}, {"lock_type", "0"}, {"icon_url", ""}, {"pic_url", "lock31.png"},
				{"tel", ""}, {"url", "http://ads.example/31"}, {"down_url", ""}, {"pint_k", "滑动解锁"}, {"pint_v", "向左看广告"}, {"weigth", "1"},
				{"num", "3"}, {"statedate", today}, {"userid", member}, {"hasnum", "0"}, {"updatetime", ""}, {"enddate", today}})
			row.put(kv[0], kv[1]);
		new DbHelper(app).getWritableDatabase().insert("locklists", null, row);

		Intent lock = screenOff(app, 1);
		assertEquals(MyLockActivity.class.getName(), lock.getComponent().getClassName());
		MyLockActivity screen = Robolectric.buildActivity(MyLockActivity.class, lock).setup().get();
		SliderRelativeLayout slider = (SliderRelativeLayout) screen.findViewById(2131362221);
		Rect handle = new Rect();
		screen.findViewById(2131362229).getHitRect(handle);
		assertTrue(touch(slider, MotionEvent.ACTION_DOWN, handle.centerX(), handle.centerY()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("滑动解锁", ((TextView) screen.findViewById(2131362223)).getText().toString());
		touch(slider, MotionEvent.ACTION_UP, slider.getRight(), handle.centerY());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(1, new AdDatabase(app).countAds(member, 1, "collectads")); // uploaded by Splash at the next start
	}

	@Test
	public void withTheLockScreenOffScreenOffShowsNothing() {
		assertNull(screenOff(RuntimeEnvironment.getApplication(), 0));
	}
}
