package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;
import com.velteto.ui.mypage.withdraw.WithDrawList;
import com.velteto.ui.pointsshop.GoodsList;
import com.velteto.ui.setup.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add("mp01", "pw1", "王五", "13900000001");
		Members.addPoints("mp01", 3456);
		loggedIn("mp01", "pw1");
	}

	private MyPage open() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.btnHomeMypage).performClick();
		Intent intent = next(home);
		assertEquals(MyPage.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyPage.class, intent).setup().get();
	}

	@Test
	public void summaryFromServerThenDailyTipOpensWalls() {
		final MyPage page = open();
		waitFor(() -> text(page, R.id.text_level).length() > 0);
		assertEquals("3456", text(page, R.id.text_my_frozen));
		assertEquals("3,456.00", text(page, R.id.text_level));
		assertEquals(View.VISIBLE, page.findViewById(R.id.logo_mypage_userimage).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.myPageDigitImg4).getVisibility());
		assertTrue(confirmMessage().contains("3400"));
		answer(true);
		assertEquals(VcenterActivity.class.getName(), next(page).getComponent().getClassName());
	}

	@Test
	public void recommendPanelOnlyWhenConfigAllows() {
		MyPage page = Robolectric.buildActivity(MyPage.class).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.myPageRecommendPanel).getVisibility());
		new PreferenceStore(RuntimeEnvironment.getApplication()).saveValue("isTotalPointView", "1");
		page = Robolectric.buildActivity(MyPage.class).setup().get();
		page.findViewById(R.id.myPageRecommendPanel).performClick();
		Intent board = next(page);
		assertEquals(Board.class.getName(), board.getComponent().getClassName());
		assertEquals("total_point", board.getStringExtra("mode"));
	}

	@Test
	public void exchangeAndWithdrawButtons() {
		MyPage page = Robolectric.buildActivity(MyPage.class).setup().get();
		page.findViewById(R.id.myPageExchange).performClick();
		assertEquals(GoodsList.class.getName(), next(page).getComponent().getClassName());
		page.findViewById(R.id.myPageWithDraw).performClick();
		assertEquals(WithDrawList.class.getName(), next(page).getComponent().getClassName());
	}

	@Test
	public void unknownMemberLeavesSummaryEmpty() {
		loggedIn("nobody", "x");
		MyPage page = Robolectric.buildActivity(MyPage.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("", text(page, R.id.text_my_frozen));
	}
}
