package com.velteto.ui.join;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.standin.AccountHandlers;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: the stand-in, waiting for the app's background threads, dialogs. */
public final class AccountTests {
	public static final String PHONE = "13912345678";

	/** Starts the stand-in, forgets its members and their surveys. */
	public static void reset() throws Exception {
		StandInServer.start();
		Members.clear();
		AccountHandlers.SURVEYS.clear();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.READ_PHONE_NUMBERS");
	}

	/** Logs the device in as this member (the files the login leaves). */
	public static void loggedIn(String id, String password) {
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId(id);
		new PreferenceStore(RuntimeEnvironment.getApplication()).setPassword(password);
	}

	/** Runs the main looper until the condition holds (the app's requests run on their own threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a ConfirmDialog on screen and returns its message. */
	public static String confirmMessage() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMessage)).getText().toString();
	}

	/** Answers the ConfirmDialog on screen. */
	public static void answer(boolean positive) {
		confirmMessage();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(positive ? R.id.btnPositive : R.id.btnNegative).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen the activity started, waiting for it. */
	public static Intent next(Activity a) {
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		return i[0];
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
