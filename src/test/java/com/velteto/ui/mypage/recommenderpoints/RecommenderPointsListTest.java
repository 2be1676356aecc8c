package com.velteto.ui.mypage.recommenderpoints;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;
import com.velteto.ui.mypage.MyPointsListTest;
import com.velteto.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommenderPointsListTest {

	@Test
	public void recommendedMembersAndTheirPoints() throws Exception {
		AccountTests.reset();
		Members.add("rp01", "pw");
		Members.add("rp02", "pw", "钱七", "").sponsor = "rp01";
		Members.add("rp03", "pw").sponsor = "someone";
		HttpUtil.post("http://service.example/mobile/app/get_point_exchange_new.php", "userid=" + MyPointsListTest.b64("rp02")
				+ "&point=" + MyPointsListTest.b64("500") + "&code=" + MyPointsListTest.b64("012"));
		loggedIn("rp01", "pw");
		final RecommenderPointsList list = Robolectric.buildActivity(RecommenderPointsList.class).setup().get();
		waitFor(() -> list.adapter.getCount() == 1 && text(list, R.id.rpointslist_commenttext).length() > 0
				&& list.star8.getVisibility() == View.VISIBLE);
		assertEquals("您共推荐了1位会员", text(list, R.id.rpointslist_commenttext));
		assertEquals("钱七", ((RecommenderPointsListData) list.adapter.getItem(0)).getName());
		assertEquals("50.00", ((RecommenderPointsListData) list.adapter.getItem(0)).getMoney());
		assertEquals(View.VISIBLE, list.star12.getVisibility()); // the amount's last digit is drawn too
		assertEquals(R.drawable.digit_0, shadowOf(list.star12.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aMemberWithoutARealNameHasNoVerifiedFlag() throws Exception {
		AccountTests.reset();
		Members.add("rp01", "pw");
		Members.add("rp04", "pw").sponsor = "rp01";
		loggedIn("rp01", "pw");
		final RecommenderPointsList list = Robolectric.buildActivity(RecommenderPointsList.class).setup().get();
		waitFor(() -> list.adapter.getCount() == 1);
		assertEquals(View.INVISIBLE, list.adapter.getView(0, null, null).findViewById(R.id.rpointslist_flag).getVisibility());
	}
} // eof
