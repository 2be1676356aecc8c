package com.velteto.ui.setup;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.type;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;
import com.velteto.ui.join.AccountTests;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens behind Setup and the home page: my information, password change, boards, shake, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {
	Members.Member member;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		member = Members.add(PHONE, "abc123", "张三", PHONE);
		AccountTests.loggedIn(PHONE, "abc123");
	}

	private static Intent to(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void myInformationSavesTheEditedNameAndCitizenNumber() {
		Intent i = to(MyInformation.class).putExtra("userid", PHONE).putExtra("password", "abc123").putExtra("name", "张三").putExtra("phone", PHONE);
		MyInformation a = Robolectric.buildActivity(MyInformation.class, i).setup().get();
		assertEquals("******", text(a, R.id.user_info_password));
		type(a, R.id.user_info_name_input, "张小三");
		type(a, R.id.user_info_id_input, "110101199001010011");
		a.findViewById(R.id.user_info_ok).performClick();
		waitFor(a::isFinishing);
		assertEquals("张小三", member.name);
		assertEquals("110101199001010011", member.citizenNumber);
	}

	private PasswordChange changePassword(String old, String neu) {
		Intent i = to(PasswordChange.class).putExtra("userid", PHONE).putExtra("old_password", "abc123");
		PasswordChange a = Robolectric.buildActivity(PasswordChange.class, i).setup().get();
		type(a, R.id.password_change_old, old);
		type(a, R.id.password_change_new, neu);
		type(a, R.id.password_change_confirm, neu);
		a.findViewById(R.id.password_change_submit).performClick();
		return a;
	}

	@Test
	public void theNewPasswordIsTheOneThatLogsIn() {
		PasswordChange a = changePassword("abc123", "xyz789");
		waitFor(a::isFinishing);
		assertNotNull(Members.check(PHONE, "xyz789"));
		assertEquals("xyz789", new PreferenceStore(a).getPassword());
	}

	@Test
	public void aWrongOldPasswordChangesNothing() {
		PasswordChange a = changePassword("abc999", "xyz789");
		assertEquals(a.getString(R.string.password_change_old_error), confirmMessage());
		assertNull(Members.check(PHONE, "xyz789"));
	}

	private String board(String mode) {
		Board b = Robolectric.buildActivity(Board.class, to(Board.class).putExtra("mode", mode).putExtra("title", mode)).setup().get();
		return shadowOf((WebView) b.findViewById(R.id.dialog_webview)).getLastLoadedUrl();
	}

	@Test
	public void theBoardsLoadTheirPages() {
		new PreferenceStore(RuntimeEnvironment.getApplication()).saveValue("TotalPointURL", "http://service.example/mobile/app/total_point");
		assertEquals("http://service.example/board/?bbs_id=1", board("notice"));
		assertEquals("http://service.example/board/?bbs_id=2", board("faq"));
		assertEquals("http://service.example/board/?bbs_id=3", board("guide"));
		assertEquals("http://service.example/mobile/app/total_point/" + PHONE + "/abc123", board("total_point"));
	}

	@Test
	public void aShakeIsCreditedAndItsTextShown() {
		ShakeActivity a = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		a.findViewById(R.id.layoutAd).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> text(a, R.id.coming_semiboldtext).length() > 0);
		assertTrue(text(a, R.id.coming_semiboldtext).contains(String.valueOf(AccountHandlers.SHAKE_POINTS)));
		assertEquals(AccountHandlers.SHAKE_POINTS, member.points);
	}

	private UserFeedbackActivity feedback(String email, String message) {
		UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
		type(a, R.id.editEmail, email);
		type(a, R.id.editMessage, message);
		a.findViewById(R.id.buttonSignUp).performClick();
		return a;
	}

	@Test
	public void feedbackIsSentAndTheAnswerShown() {
		int before = AccountHandlers.FEEDBACK.size();
		UserFeedbackActivity a = feedback("zs@site.com", "积分到账太慢");
		waitFor(() -> a.getString(R.string.successFeedback).equals(ShadowToast.getTextOfLatestToast()));
		String[] f = AccountHandlers.FEEDBACK.get(before);
		assertEquals(PHONE, f[0]);
		assertEquals("积分到账太慢", f[2]);
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		int before = AccountHandlers.FEEDBACK.size();
		UserFeedbackActivity a = feedback("zs@site.com", "");
		assertEquals(a.getString(R.string.msgNull), ShadowToast.getTextOfLatestToast());
		assertFalse(AccountHandlers.FEEDBACK.size() > before);
	}
}
