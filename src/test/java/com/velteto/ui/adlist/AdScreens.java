package com.velteto.ui.adlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the ad, app list and wall tests share: a signed-in member on the stand-in, waiting, the confirm dialog. */
public final class AdScreens {
	private AdScreens() {
	}

	/** Starts the stand-in, registers a new member there and signs the app in as that member. */
	public static String signIn() throws Exception {
		StandInServer.start();
		String id = "ad" + System.nanoTime() % 100000000;
		Members.add(id, "pw");
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId(id);
		return id;
	}

	/** Runs the main looper until done holds (the app's work runs on its own threads). */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** Presses the positive button of the newest ConfirmDialog. */
	public static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnPositive).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static boolean saved(Context context, String file) {
		return new java.io.File(context.getFilesDir(), file).length() > 0;
	}
}
