package com.velteto.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the directory needs nothing of AppConfig
public class LifeActivityTest {

	@Test
	public void pickCategoryThenDial() {
		LifeActivity activity = Robolectric.buildActivity(LifeActivity.class).setup().get();
		ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.categoryNavigationView)).getChildAt(0);
		ViewGroup strip = (ViewGroup) frame.getChildAt(1);
		assertEquals(13, strip.getChildCount());
		assertEquals("快餐", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("肯德基", rowText(activity, 0, R.id.name));

		strip.getChildAt(5).performClick(); // 银行客服
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("招商银行", rowText(activity, 0, R.id.name));
		assertEquals("电话：95566", rowText(activity, 1, R.id.phone));

		listView(activity).getChildAt(1).findViewById(R.id.call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:95566", call.getDataString());

		strip.getChildAt(8).performClick(); // 投诉举报
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("市长热线", rowText(activity, 5, R.id.name));
		listView(activity).getChildAt(5).findViewById(R.id.call).performClick();
		assertEquals("tel:12345", shadowOf(activity).getNextStartedActivity().getDataString()); // not the tax hotline's 12366
	}

	private static ListView listView(LifeActivity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.fl_content);
		ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0); // support-v4 wraps the fragment's view
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String rowText(LifeActivity activity, int row, int id) {
		return ((TextView) listView(activity).getChildAt(row).findViewById(id)).getText().toString();
	}
}
