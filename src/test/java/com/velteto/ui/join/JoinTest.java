package com.velteto.ui.join;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.type;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;

import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.ui.Splash;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** Sign-up: SMS code (step 0), the form and the terms (step 1), and the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // one SmsManager for the whole JVM
	}

	private Join_v2_step0 requestCode(String phone) {
		Join_v2_step0 a = Robolectric.buildActivity(Join_v2_step0.class).setup().get();
		type(a, R.id.et_join_v2_step0_phone, phone);
		a.findViewById(R.id.btn_join_v2_step0_next).performClick();
		return a;
	}

	@Test
	public void theSmsFromThePhoneFillsTheCodeAndLeadsToTheForm() {
		Join join = Robolectric.buildActivity(Join.class).setup().get();
		join.findViewById(R.id.btn_join_find_id_password).performClick();
		assertEquals(Join_v2_step0.class.getName(), next(join).getComponent().getClassName());

		Join_v2_step0 a = requestCode(PHONE);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		waitFor(() -> sms.getLastSentTextMessageParams() != null);
		assertEquals(PHONE, sms.getLastSentTextMessageParams().getDestinationAddress());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { deliverPdu(PHONE, "验证码稍后发送") })); // too short to hold a code
		shadowOf(Looper.getMainLooper()).idle();
		Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { deliverPdu(PHONE, sms.getLastSentTextMessageParams().getText()) });
		RuntimeEnvironment.getApplication().sendBroadcast(received);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, Join_v2_step0.codeField.getText().length());

		a.findViewById(R.id.btn_join_v2_step0_send).performClick();
		Intent step1 = next(a);
		assertEquals(Join_v2_step1.class.getName(), step1.getComponent().getClassName());
		assertEquals(PHONE, step1.getStringExtra("userid"));
	}

	@Test
	public void aWrongCodeIsRefused() {
		Join_v2_step0 a = requestCode(PHONE);
		waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		type(a, R.id.et_join_v2_step0_code, "000000");
		a.findViewById(R.id.btn_join_v2_step0_send).performClick();
		assertEquals(a.getString(R.string.str_join_v2_step0_dialog_6), confirmMessage());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aPhoneThatIsAlreadyAMemberGetsNoCode() {
		Members.add(PHONE, "abc123", "", PHONE);
		Join_v2_step0 a = requestCode(PHONE);
		assertEquals(a.getString(R.string.alreadyJoin), confirmMessage());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	private Join_v2_step1 form(boolean accept) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Join_v2_step1.class).putExtra("userid", PHONE).putExtra("phone", PHONE);
		Join_v2_step1 a = Robolectric.buildActivity(Join_v2_step1.class, i).setup().get();
		type(a, R.id.et_join_v2_step1_password, "abc123");
		type(a, R.id.et_join_confirm_password, "abc123");
		type(a, R.id.et_join_code, "me@site.com");
		if (accept)
			a.findViewById(R.id.iv_join_check).performClick();
		a.findViewById(R.id.btn_join_next).performClick();
		return a;
	}

	@Test
	public void withTheTermsAcceptedTheMemberIsRegisteredAndLogsIn() {
		Join_v2_step1 a = form(true);
		answer(true);
		assertNotNull(Members.check(PHONE, "abc123"));
		assertEquals("me@site.com", Members.get(PHONE).email);
		assertEquals(Splash.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void withoutTheTermsNothingIsRegistered() {
		Join_v2_step1 a = form(false);
		assertEquals(a.getString(R.string.join_v2_step1_dialog_5), confirmMessage());
		assertNull(Members.get(PHONE));
	}

	@Test
	public void aTakenIdIsRefused() {
		Members.add("takenid", "abc123");
		Join_v2_step1 a = Robolectric.buildActivity(Join_v2_step1.class).setup().get();
		type(a, R.id.et_join_v2_step1_id, "takenid");
		a.findViewById(R.id.btn_join_lookup).performClick();
		waitFor(() -> a.findViewById(R.id.input_userIdMessage2).getVisibility() == View.VISIBLE);
		assertTrue(a.userIdField.isEnabled());
	}

	@Test
	public void theThreeTermsPagesOpen() {
		Join_v2_step1 a = Robolectric.buildActivity(Join_v2_step1.class).setup().get();
		int[] links = { R.id.tv_join_license_terms_link, R.id.tv_join_license_policy_link, R.id.tv_3 };
		for (int n = 0; n < 3; n++) {
			a.findViewById(links[n]).performClick();
			Intent page = next(a);
			assertTrue(page.getStringExtra("url").contains("/agree" + (n + 1) + ".html?language="));
			Join_license license = Robolectric.buildActivity(Join_license.class, page).setup().get();
			assertEquals(page.getStringExtra("url"), shadowOf((WebView) license.findViewById(R.id.wv_license)).getLastLoadedUrl());
			license.findViewById(R.id.btn_join_license_back).performClick();
			assertTrue(license.isFinishing());
		}
	}

	/** A GSM SMS-DELIVER PDU from this number with a UCS-2 body. */
	static byte[] deliverPdu(String from, String body) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0);
		o.write(0x04);
		o.write(from.length());
		o.write(0x81);
		for (int i = 0; i < from.length(); i += 2)
			o.write((i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF) << 4 | from.charAt(i) - '0');
		o.write(0);
		o.write(0x08);
		byte[] time = { 0x42, 0x10, 0x10, 0, 0, 0, 0 };
		o.write(time, 0, time.length);
		byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
		o.write(ud.length);
		o.write(ud, 0, ud.length);
		return o.toByteArray();
	}
}
