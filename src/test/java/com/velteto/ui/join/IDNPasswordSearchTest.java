package com.velteto.ui.join;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteto.R;
import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find ID (name, phone, citizen number) and find password (id, phone, name or e-mail). */
@RunWith(RobolectricTestRunner.class)
public class IDNPasswordSearchTest {
	IDNPasswordSearch screen;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.Member m = Members.add("member1", "pw1234", "张三", PHONE);
		m.citizenNumber = "110101199001010011";
		m.email = "zs@site.com";
		Join join = Robolectric.buildActivity(Join.class).setup().get();
		join.findViewById(R.id.tv_join_license_link).performClick();
		screen = Robolectric.buildActivity(IDNPasswordSearch.class, next(join)).setup().get();
	}

	private String findId(String name, String citizenNumber) {
		type(screen, R.id.et_id_password_search_id, name);
		type(screen, R.id.et_id_password_search_password, PHONE);
		type(screen, R.id.et_id_password_search_confirm_password, citizenNumber);
		screen.findViewById(R.id.btn_id_password_search_submit).performClick();
		return confirmMessage();
	}

	@Test
	public void theIdIsFoundFromNamePhoneAndCitizenNumber() {
		assertTrue(findId("张三", "110101199001010011").contains("member1"));
		answer(true);
		assertEquals("张三", text(screen, R.id.et_id_password_search_password_v2));
		assertEquals(PHONE, text(screen, R.id.et_id_password_search_phone_v2));
	}

	@Test
	public void unknownDetailsFindNoId() {
		assertTrue(!findId("李四", "110101199001010011").contains("member1"));
	}

	@Test
	public void thePasswordIsMailedForIdPhoneAndEmail() {
		int mails = AccountHandlers.OUTBOX.size();
		type(screen, R.id.et_id_password_search_id_v2, "member1");
		type(screen, R.id.et_id_password_search_phone_v2, PHONE);
		type(screen, R.id.et_id_password_search_sponsor_v2, "zs@site.com");
		screen.findViewById(R.id.btn_id_password_search_submit_v2).performClick();
		assertEquals(screen.getString(R.string.input_password_email), confirmMessage());
		answer(true);
		AccountTests.waitFor(() -> AccountHandlers.OUTBOX.size() > mails);
		assertTrue(AccountHandlers.OUTBOX.get(mails)[1].contains("pw1234"));
		assertTrue(confirmMessage().contains("zs@site.com"));
	}

	@Test
	public void aWrongEmailGetsNoPassword() {
		type(screen, R.id.et_id_password_search_id_v2, "member1");
		type(screen, R.id.et_id_password_search_sponsor_v2, "other@site.com");
		screen.findViewById(R.id.btn_id_password_search_submit_v2).performClick();
		assertTrue(!confirmMessage().equals(screen.getString(R.string.input_password_email)));
	}
}
