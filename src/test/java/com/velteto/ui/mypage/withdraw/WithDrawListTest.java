package com.velteto.ui.mypage.withdraw;

import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.type;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.ui.SimpleListBk;
import com.velteto.ui.join.AccountTests;
import com.velteto.util.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithDrawListTest {
	WithDrawList screen;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add("wd01", "pw9", "孙八", "");
		Members.addPoints("wd01", 500);
		loggedIn("wd01", "pw9");
		WithDrawList.loaded = false;
		screen = Robolectric.buildActivity(WithDrawList.class).setup().get();
		confirmMessage(); // the daily tip, once the name, balance and history are in
		answer(false);
		assertEquals("孙八", text(screen, R.id.account_input));
	}

	/** Picks a withdraw way as the bank picker returns it, then fills the form and submits. */
	private void submit(String bank, int way, String account, String amount, String password) {
		pick(bank, way);
		type(screen, R.id.pay_account_layout, account);
		type(screen, R.id.money_password_layout, "孙八");
		type(screen, R.id.money_amount, amount);
		type(screen, R.id.balance, password);
		screen.findViewById(R.id.cardpay_btn).performClick();
	}

	private void pick(String bank, int way) {
		screen.findViewById(R.id.bank_type_button).performClick();
		Intent pick = next(screen);
		assertEquals(SimpleListBk.class.getName(), pick.getComponent().getClassName());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", bank).putExtra("type", way));
	}

	@Test
	public void withdrawalWithinBalanceIsRecordedAndDeducted() throws Exception {
		pick("支付宝", 2); // alipay first, then the bank card: its options show again
		submit("中国工商银行", 3, "6222020000", "300", "");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.money_type).getVisibility());
		waitFor(() -> screen.isFinishing());
		assertEquals(200, Members.get("wd01").points);
		String list = HttpUtil.get("http://service.example/mobile/app/get_withdrawlist.php?userid=wd01");
		assertTrue(list.contains("<bankname>中国工商银行</bankname><accountnumber>6222020000</accountnumber><accountname>孙八</accountname><money>300</money>"));
	}

	@Test
	public void withdrawalBeyondBalanceIsRefused() {
		submit("中国工商银行", 3, "6222020000", "600", "");
		assertTrue(confirmMessage().startsWith("余额不足"));
		assertEquals(500, Members.get("wd01").points);
	}

	@Test
	public void wrongPasswordOrBadAmountNeverReachTheServer() {
		submit("支付宝", 1, "a@b.cn", "200", "wrong");
		assertEquals("密码错误", confirmMessage());
		answer(true);
		submit("支付宝", 1, "a@b.cn", "250", "pw9");
		assertEquals("提现金额须为100的整数倍，且不少于100", confirmMessage());
		assertEquals(500, Members.get("wd01").points);
	}

	@Test
	public void aRecycledRowShowsItsOwnRecordsStatus() {
		screen.adapter.addItem(new WithDrawListData("2026-12-01", "支付宝", "a@b.cn", "孙八", "100", "0"));
		screen.adapter.addItem(new WithDrawListData("2026-12-02", "支付宝", "a@b.cn", "孙八", "200", "1"));
		View row = screen.adapter.getView(screen.adapter.getCount() - 1, screen.adapter.getView(screen.adapter.getCount() - 2, null, null), null);
		assertEquals(View.GONE, row.findViewById(R.id.img_success).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_invalid).getVisibility());
	}
}
