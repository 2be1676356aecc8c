package com.velteto.vrking.wxapi;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answer to a share: WeChat starts WXEntryActivity with the response in the Intent. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	Members.Member member;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		member = Members.add(PHONE, "abc123", "张三", PHONE);
		AccountTests.loggedIn(PHONE, "abc123");
	}

	private WXEntryActivity fromWeChat(int errCode) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", errCode);
		return Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
	}

	@Test
	public void aCompletedShareIsRewardedAndItsMessageShown() {
		WXEntryActivity a = fromWeChat(0);
		assertTrue(confirmMessage().contains(AccountHandlers.SHARE_POINTS + " 积分"));
		assertEquals(AccountHandlers.SHARE_POINTS, member.points);
		answer(true);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCancelledShareJustCloses() {
		assertTrue(fromWeChat(-2).isFinishing());
		assertEquals(0, member.points);
	}
}
