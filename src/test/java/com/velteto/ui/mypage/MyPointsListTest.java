package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;
import com.velteto.util.HttpUtil;
import com.velteto.withdraw.WithdrawRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPointsListTest {

	public static String b64(String s) {
		return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
	}

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add("mp02", "pw2", "赵六", "");
		loggedIn("mp02", "pw2");
		new PointManager(RuntimeEnvironment.getApplication(), null); // MyPage holds one before the list opens
		MyPointsList.pointsLoaded = false;
		for (String[] e : new String[][] { { "300", "015" }, { "50", "010" } })
			HttpUtil.post("http://api.example/mobile/points/get_point_exchange_new.php",
					"userid=" + b64("mp02") + "&point=" + b64(e[0]) + "&code=" + b64(e[1]));
		new WithdrawRequest(new Handler(Looper.getMainLooper()), "mp02", "中国工商银行", "622202", "赵六", "100", 3).submit();
		waitFor(() -> Members.get("mp02").points == 250);
	}

	@Test
	public void tabsListRecords() throws Exception {
		final MyPointsList list = Robolectric.buildActivity(MyPointsList.class).setup().get();
		waitFor(() -> list.pointsAdapter.getCount() == 3 && text(list, R.id.text_page_grand_total).length() > 0);
		assertEquals("共3条记录，累计获得350积分", text(list, R.id.text_page_grand_total));

		list.findViewById(R.id.detail_footer).performClick(); // received only
		waitFor(() -> !list.isBusy && list.pointsAdapter.getCount() == 2);
		list.pointsList.performItemClick(null, 0, 0); // an exchange names no file the app holds
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void memberWithoutRecordsGetsEmptyList() throws Exception {
		Members.add("mp03", "pw3");
		loggedIn("mp03", "pw3");
		final MyPointsList list = Robolectric.buildActivity(MyPointsList.class).setup().get();
		waitFor(() -> !list.isBusy && text(list, R.id.text_page_grand_total).length() > 0);
		assertEquals(0, list.pointsAdapter.getCount());
	}
}
