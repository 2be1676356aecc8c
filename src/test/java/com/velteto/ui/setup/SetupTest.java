package com.velteto.ui.setup;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.answer;
import static com.velteto.ui.join.AccountTests.confirmMessage;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.ui.InstallPackage;
import com.velteto.ui.join.AccountTests;
import com.velteto.ui.join.Join;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab: toggles, the screens each row opens, my information behind the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
	Setup setup;

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.Member m = Members.add(PHONE, "abc123", "张三", PHONE);
		m.email = "zs@site.com";
		AccountTests.loggedIn(PHONE, "abc123");
		setup = Robolectric.buildActivity(Setup.class).setup().get();
	}

	private Intent click(int id) {
		setup.findViewById(id).performClick();
		return next(setup);
	}

	private int icon(Setup s, int id) {
		return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theCallAndLockSettingsAreSavedAndReadBack() {
		setup.findViewById(R.id.imageCall).performClick();
		setup.findViewById(R.id.imageLock).performClick();
		setup.findViewById(R.id.imageLock).performClick();
		Setup again = Robolectric.buildActivity(Setup.class).setup().get();
		assertEquals(R.drawable.icon_sound_2, icon(again, R.id.imageCall));
		assertEquals(R.drawable.icon_sound_1, icon(again, R.id.imageLock));
	}

	@Test
	public void eachRowOpensItsScreen() {
		Intent faq = click(R.id.buttonFaq);
		assertEquals(Board.class.getName(), faq.getComponent().getClassName());
		assertEquals("faq", faq.getStringExtra("mode"));
		Intent password = click(R.id.layoutPassword);
		assertEquals(PasswordChange.class.getName(), password.getComponent().getClassName());
		assertEquals("abc123", password.getStringExtra("old_password"));
		Intent install = click(R.id.layoutInstall);
		assertEquals(InstallPackage.class.getName(), install.getComponent().getClassName());
		assertEquals("setup", install.getStringExtra("from"));
		Intent share = click(R.id.setup_shareContent_button);
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertEquals(UserFeedbackActivity.class.getName(), click(R.id.setup_sendEmail_button).getComponent().getClassName());
		new PreferenceStore(setup).saveValue("SupporterEmalAddress", "help@service.example");
		assertEquals("mailto:help@service.example", click(R.id.setup_sendEmail_button).getDataString());
		assertTrue(((android.widget.TextView) setup.findViewById(R.id.textVersion)).getText().toString().startsWith("v"));
	}

	private void enterPassword(String password) {
		setup.findViewById(R.id.setup_CheckUpdates_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editInput)).setText(password);
		d.findViewById(R.id.btnInputPositive).performClick();
	}

	@Test
	public void myInformationOpensWithTheServersDetailsAfterThePassword() {
		enterPassword("abc123");
		Intent info = next(setup);
		assertEquals(MyInformation.class.getName(), info.getComponent().getClassName());
		assertEquals("张三", info.getStringExtra("name"));
		assertEquals("zs@site.com", info.getStringExtra("email"));
	}

	@Test
	public void aWrongPasswordKeepsMyInformationClosed() {
		enterPassword("wrong1");
		assertEquals(setup.getString(R.string.invalid_confirmPassword), confirmMessage());
	}

	@Test
	public void logOutWorksInAScreenRestoredWithoutTheStart() {
		PointManager.instance = null; // the process came back on this screen, no Splash or My page before it
		setup.findViewById(R.id.setup_quit_button).performClick();
		confirmMessage();
		answer(true);
		assertEquals("", new PreferenceStore(setup).getUserId());
	}

	@Test
	public void logOutForgetsTheMemberAndShowsTheLogin() {
		new PointManager(RuntimeEnvironment.getApplication(), new Handler());
		setup.findViewById(R.id.setup_quit_button).performClick();
		assertEquals(setup.getString(R.string.exitMsg), confirmMessage());
		answer(true);
		assertEquals(Join.class.getName(), next(setup).getComponent().getClassName());
		assertEquals("", new PreferenceStore(setup).getUserId());
		waitFor(setup::isFinishing);
	}
}
