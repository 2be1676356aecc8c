package com.velteto.assient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.call.AdService;
import com.velteto.wall.WallActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Issue 18, job 5: on the home screen the floating button shows; its menu opens the shortcuts where the device gate allows. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

	private static FloatMainServer tapButton(String member) {
		Application app = RuntimeEnvironment.getApplication();
		new PreferenceStore(app).setUserId(member);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.launcher";
		launcher.activityInfo.name = "Home";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.example.launcher", "Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

		Robolectric.buildService(AdService.class).create(); // started by Splash and at boot
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(FloatingService.class.getName(), start.getComponent().getClassName());
		ServiceController<FloatingService> watcher = Robolectric.buildService(FloatingService.class, start).create();
		shadowOf(Looper.getMainLooper()).idle();
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		View button = null;
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
			if (v instanceof FloatButtonView) button = v;
		watcher.destroy(); // ends the home watch
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // a tap
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
		Intent menu = shadowOf(app).getNextStartedService();
		assertEquals(FloatMainServer.class.getName(), menu.getComponent().getClassName());
		FloatMainServer server = Robolectric.buildService(FloatMainServer.class, menu).create().get();
		server.floatView.findViewById(R.id.wallmenu).performClick();
		return server;
	}

	@Test
	public void homeShowsTheButtonAndItsMenuOpensTheWall() {
		FloatMainServer server = tapButton("float" + System.nanoTime());
		assertEquals(WallActivity.class.getName(), shadowOf(server).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutAMemberTheMenuSaysBlocked() {
		FloatMainServer server = tapButton("");
		assertNull(shadowOf(server).getNextStartedActivity());
		assertEquals(server.getString(R.string.blocked), ShadowToast.getTextOfLatestToast());
	}
}
