package com.velteto.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
	}

	private static ListView listView(LifeActivity activity) {
		ListView list = (ListView) ((FrameLayout) activity.findViewById(R.id.fl_content)).getChildAt(0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String rowText(LifeActivity activity, int row, int id) {
		return ((TextView) listView(activity).getChildAt(row).findViewById(id)).getText().toString();
	}
}
