package com.velteto.alipay;

import static com.velteto.ui.pointsshop.ShopTests.member;
import static com.velteto.ui.pointsshop.ShopTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;

import com.velteto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 14: recharge; the settings come over TLS from the stand-in, the Alipay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS reaches the stand-in's https
public class PayTest {

	@Test
	public void rechargeLoadsTheSettingsAndEndsUnpaid() throws Exception {
		String member = member(0);
		PayConfig.authToken = "";
		Pay pay = Robolectric.buildActivity(Pay.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> PayConfig.authToken.length() > 0);
		((Spinner) pay.findViewById(R.id.myspinner)).setSelection(2);
		waitFor(() -> "50".equals(pay.selectedItem));
		pay.findViewById(R.id.pay_btn).performClick();
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && pay.getString(R.string.pay_failed).equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertEquals(0, com.velteto.standin.Members.get(member).points);
	}
}
