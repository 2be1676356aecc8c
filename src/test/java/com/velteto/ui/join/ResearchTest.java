package com.velteto.ui.join;

import static com.velteto.ui.join.AccountTests.PHONE;
import static com.velteto.ui.join.AccountTests.next;
import static com.velteto.ui.join.AccountTests.text;
import static com.velteto.ui.join.AccountTests.type;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velteto.R;
import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;
import com.velteto.ui.setup.Setup;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member survey, opened from Setup: answers go to the server and come back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class ResearchTest {

	@Before
	public void setUp() throws Exception {
		AccountTests.reset();
		Members.add(PHONE, "abc123", "", PHONE);
		AccountTests.loggedIn(PHONE, "abc123");
	}

	private Research open() {
		Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
		setup.findViewById(R.id.layoutResearch).performClick();
		Intent i = next(setup);
		Research r = Robolectric.buildActivity(Research.class, i).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		return r;
	}

	private void fill(Research r, boolean interest) {
		type(r, R.id.name_editor, "张三");
		r.findViewById(R.id.birthday_ctl).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(1990, 2, 4);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		r.findViewById(R.id.option_female).performClick();
		r.jobSpinner.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		if (interest) {
			r.findViewById(R.id.interest2).performClick();
			r.findViewById(R.id.interest5).performClick();
		}
		r.findViewById(R.id.submit_result_btn).performClick();
	}

	@Test
	public void theAnswersAreStoredAndShownAgain() {
		Research r = open();
		assertEquals(View.VISIBLE, r.tipView.getVisibility());
		fill(r, true);
		waitFor(r::isFinishing);
		Map<String, String> s = AccountHandlers.SURVEYS.get(PHONE);
		assertEquals("张三", s.get("mname"));
		assertEquals("1990-3-4", s.get("year") + "-" + s.get("month") + "-" + s.get("day"));
		assertEquals("2", s.get("gender"));
		assertEquals("3", s.get("job"));
		assertEquals("2,5,", s.get("interest"));

		Research again = open();
		assertEquals("张三", text(again, R.id.name_editor));
		assertEquals("1990-3-4", text(again, R.id.birthday_ctl));
		assertEquals(View.GONE, again.tipView.getVisibility());
		assertEquals(1, again.interestChecked[4]);
	}

	@Test
	public void withoutAnInterestNothingIsSent() {
		Research r = open();
		fill(r, false);
		assertEquals("请选择您的兴趣爱好!", ShadowToast.getTextOfLatestToast());
		assertFalse(r.isFinishing());
		assertNull(AccountHandlers.SURVEYS.get(PHONE));
	}
}
