package com.velteto.ui.setup;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.type;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.server.ConfigLoader;
import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;
import com.velteto.ui.mypage.MyPage;
import com.velteto.util.HttpUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Total points page from the config's URL, a shake of the phone, feedback from a non-member. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {
	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add(PHONE, "abc123", "张三", PHONE);
	}

	@Test
	public void theTotalPointsPageShowsTheMembersPoints() throws Exception {
		AccountTests.loggedIn(PHONE, "abc123");
		Members.addPoints(PHONE, 120);
		PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
		new ConfigLoader(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), PHONE, "abc123").fetch();
		waitFor(() -> !prefs.getTotalPointUrl().isEmpty());
		MyPage page = Robolectric.buildActivity(MyPage.class).setup().get();
		page.findViewById(R.id.myPageRecommendPanel).performClick();
		Board board = Robolectric.buildActivity(Board.class, next(page)).setup().get();
		String url = shadowOf((WebView) board.findViewById(R.id.dialog_webview)).getLastLoadedUrl();
		assertTrue(HttpUtil.get(url).contains("总积分：120"));
	}

	private void shake(SensorManager sensors, float force) throws InterruptedException {
		Thread.sleep(100); // ShakeDetector reads the clock: events 70 ms apart at least
		Sensor s = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] { force, force, force }).setTimestamp(1).build());
	}

	@Test
	public void aShakeOfThePhoneIsCreditedOncePerDay() throws Exception {
		Members.Member shaker = Members.add("13900000077", "abc123"); // the stand-in keeps today's shakes by id
		AccountTests.loggedIn(shaker.id, "abc123");
		ActivityController<ShakeActivity> c = Robolectric.buildActivity(ShakeActivity.class);
		SensorManager sensors = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeActivity a = c.setup().get();
		shake(sensors, 0);
		shake(sensors, 40);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> text(a, R.id.coming_semiboldtext).contains("恭喜"));
		assertEquals(AccountHandlers.SHAKE_POINTS, shaker.points);
		a.findViewById(R.id.layoutAd).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> text(a, R.id.coming_semiboldtext).contains("已经摇过"));
		assertEquals(AccountHandlers.SHAKE_POINTS, shaker.points);
	}

	@Test
	public void feedbackFromSomeoneNotLoggedInIsRefused() {
		int before = AccountHandlers.FEEDBACK.size();
		UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
		type(a, R.id.editEmail, "zs@site.com");
		type(a, R.id.editMessage, "积分到账太慢");
		a.findViewById(R.id.buttonSignUp).performClick();
		waitFor(() -> a.getString(R.string.failFeedback).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, AccountHandlers.FEEDBACK.size());
	}
}
