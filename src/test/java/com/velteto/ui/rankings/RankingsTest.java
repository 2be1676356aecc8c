package com.velteto.ui.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member rankings: the month, promotion and new tabs each load their list from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		Members.clear();
		Members.add("13900000031", "pw", "老王", "");
		Members.add("13900000032", "pw", "小李", "").sponsor = "13900000031";
		Members.add("13900000033", "pw", "阿芳", "").sponsor = "13900000031";
		Members.addPoints("13900000032", 500);
		Members.addPoints("13900000031", 80);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** "number name userid points" of each row, once the list shows n rows led by first. */
	static String rows(final Rankings rankings, final int n, final String first) throws Exception {
		final ListView list = (ListView) rankings.findViewById(R.id.rankings_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == n
				&& first.equals(((java.util.Map) rankings.items.get(0)).get("name")));
		shadowOf(Looper.getMainLooper()).idle(); // the list's change notice follows the new items
		list.layout(0, 0, 480, 1600);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] { R.id.item_rankings_list_number, R.id.item_rankings_list_name, R.id.item_rankings_list_userid, R.id.item_rankings_list_points }) {
				sb.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(' ');
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	@Test
	public void eachTabLoadsItsList() throws Exception {
		com.velteto.ui.mypage.Home home = Robolectric.buildActivity(com.velteto.ui.mypage.Home.class).setup().get();
		home.findViewById(R.id.btnHomeRankings).performClick(); // my page's rankings button
		Rankings rankings = Robolectric.buildActivity(Rankings.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("1 小李 13900000032 500 \n2 老王 13900000031 80 \n3 阿芳 13900000033 0 \n", rows(rankings, 3, "小李"));

		rankings.findViewById(R.id.rankings_tab_item_promotion).performClick();
		assertEquals(rankings.getString(R.string.rankings_promotion_rankings), ((TextView) rankings.findViewById(R.id.popup_title)).getText().toString());
		assertEquals("1 老王 13900000031 2 \n", rows(rankings, 1, "老王"));

		rankings.findViewById(R.id.rankings_tab_item_new).performClick();
		assertEquals("1 阿芳 13900000033 0 \n2 小李 13900000032 500 \n3 老王 13900000031 80 \n", rows(rankings, 3, "阿芳"));

		rankings.findViewById(R.id.rankings_back_button).performClick();
		assertTrue(rankings.isFinishing());
	}
}
