package com.velteto.ui.pointsshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the shop and prize tests: a signed-in member, waiting on the stand-in, reading dialogs. */
public final class ShopTests {
	private static int serial;

	private ShopTests() {
	}

	/** Starts the stand-in and signs in a new member holding points; returns the member id. */
	public static String member(int points) throws Exception {
		StandInServer.start();
		String id = "1390000" + String.format("%04d", ++serial + (int) (System.nanoTime() % 5000));
		Members.add(id, "pw");
		Members.addPoints(id, points);
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId(id);
		return id;
	}

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	public static Intent next(Activity a) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** All texts of the latest dialog that is showing, or "" when none. */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
	}

	public static String texts(View v) {
		StringBuilder out = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/** Ends a wheel's 4 s spin animation now, as the app's animation listener expects. */
	public static void finishSpin(View wheel) {
		waitFor(() -> wheel.getAnimation() != null);
		android.view.animation.Transformation t = new android.view.animation.Transformation();
		long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
		wheel.getAnimation().getTransformation(now, t);
		wheel.getAnimation().getTransformation(now + 5000, t);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves a contact through the stand-in, as UserInfoActivity does. */
	public static void contact(String member) throws Exception {
		com.velteto.util.HttpUtil.post("http://api.example/mobile/prize/update_user_contact_info.php",
				"userid=" + member + "&name=Zhang&address=Road+1&postcode=100000&phone=13900001111");
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
