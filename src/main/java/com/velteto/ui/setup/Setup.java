/*
 * Runs the settings screen. onCreate loads the preference stores, wires each entry view to one
 * shared touch listener and one shared click listener, sets the sound-toggle icons and the badges,
 * and shows the version. Menu actions open other screens or dialogs, and the exit and password
 * dialogs call back into onResult with request ids 1 and 100. A correct password starts a
 * background load of the member record. When that load finishes, the handler opens the profile
 * editor with the record.
 */
package com.velteto.ui.setup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.server.MemberInfo;
import com.velteto.device.store.NewsStore;
import com.velteto.call.CallReceiver;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.InputDialog;
import com.velteto.dialog.InputResultListener;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.InstallPackage;
import com.velteto.ui.join.Join;
import com.velteto.ui.join.Research;
import com.velteto.util.PrefsHelper;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

public class Setup extends Activity implements ResultListener,
		InputResultListener {
	/**
	 * Created together with the activity so that LoadUserInfoRunnable can post to it. SetupHandler
	 * responds to every message by opening the profile editor from userInfo.
	 */
	final SetupHandler handler = new SetupHandler(this);

	PreferenceStore userPrefs;
	Context context;
	PrefsHelper prefs;
	/**
	 * Written by LoadUserInfoRunnable on its background thread before it messages the handler,
	 * which then reads it.
	 */
	MemberInfo userInfo;
	/**
	 * Set in onCreate from the stored after-advertisement value, with "1" used when that value is
	 * blank.
	 */
	int startPage = 0;
	ImageView imageAd, imageLock, imageBanner, imageCall, imageNotice;

	RelativeLayout layoutCall, layoutLock, layoutBanner, layoutResearch,
			layoutPassword, layoutInstall, layoutNotice;
	Button buttonFaq;

	ProgressDialog progressDialog;
	SetupTouchListener touchListener;
	SetupClickListener clickListener;

	/**
	 * Must run after onCreate has set prefs and userPrefs, because it reads both for the toggle
	 * icons and the menu flags.
	 */
	private void initViews() {
		touchListener = new SetupTouchListener(this);
		clickListener = new SetupClickListener(this);

		layoutCall = (RelativeLayout) findViewById(R.id.layoutCall);
		imageAd = (ImageView) findViewById(R.id.imageAd);
		setListeners(layoutCall);
		layoutLock = (RelativeLayout) findViewById(R.id.layoutLock);
		setListeners(layoutLock);
		layoutBanner = (RelativeLayout) findViewById(R.id.layoutBanner);
		setListeners(layoutBanner);
		layoutResearch = (RelativeLayout) findViewById(R.id.layoutResearch);
		setListeners(layoutResearch);
		layoutPassword = (RelativeLayout) findViewById(R.id.layoutPassword);
		setListeners(layoutPassword);
		layoutInstall = (RelativeLayout) findViewById(R.id.layoutInstall);
		setListeners(layoutInstall);
		buttonFaq = (Button) findViewById(R.id.buttonFaq);
		setListeners(buttonFaq);
		layoutNotice = (RelativeLayout) findViewById(R.id.layoutNotice);
		imageNotice = (ImageView) findViewById(R.id.imageNotice);
		setListeners(layoutNotice);

		imageCall = (ImageView) findViewById(R.id.imageCall);
		imageLock = (ImageView) findViewById(R.id.imageLock);
		imageBanner = (ImageView) findViewById(R.id.imageBanner);

		// Each toggle icon follows its stored preference. 0, which is also the default when
		// nothing is stored, shows the first sound icon, and any other value shows the second.
		int pref = prefs.get("prefer_call", 0);
		if (pref == 0)
			imageCall.setImageResource(R.drawable.icon_sound_1);
		else
			imageCall.setImageResource(R.drawable.icon_sound_2);

		pref = prefs.get("prefer_lock", 0);
		if (pref == 0)
			imageLock.setImageResource(R.drawable.icon_sound_1);
		else
			imageLock.setImageResource(R.drawable.icon_sound_2);

		pref = prefs.get("prefer_banner", 0);
		if (pref == 0)
			imageBanner.setImageResource(R.drawable.icon_sound_1);
		else
			imageBanner.setImageResource(R.drawable.icon_sound_2);

		setListeners(imageCall);
		setListeners(imageLock);
		setListeners(imageBanner);
		setListeners(findViewById(R.id.setup_sendEmail_button));
		setListeners(findViewById(R.id.setup_CheckUpdates_button));
		setListeners(findViewById(R.id.setup_shareContent_button));
		setListeners(findViewById(R.id.setup_quit_button));

		updateBadges();
		updateMenuVisibility();
	}

	/**
	 * Attaches both shared listeners. A null view, which findViewById returns for an id not found
	 * in the layout, throws here.
	 */
	private void setListeners(View target) {
		target.setOnTouchListener(touchListener);
		target.setOnClickListener(clickListener);
	}

	/**
	 * Shows the ad badge when the news store counts at least one FAQ entry, and the notice badge
	 * when it counts at least one version entry. Runs at setup and again on each onStop.
	 */
	private void updateBadges() {
		NewsStore ns = new NewsStore(this);

		imageAd.setVisibility(ns.countFaq() > 0 ? View.VISIBLE : View.GONE);
		imageNotice.setVisibility(ns.countVersion() > 0 ? View.VISIBLE
				: View.GONE);
	}

	private void updateMenuVisibility() {
		// The stored menu flags are read, but every entry is shown.
		userPrefs.getResearch();
		userPrefs.getPasswordChange();
		userPrefs.getLogOut();
		userPrefs.getMemberDraw();
		userPrefs.getMyInformation();

		layoutPassword.setVisibility(View.GONE);
		layoutInstall.setVisibility(View.GONE);
		buttonFaq.setVisibility(View.GONE);

		if ("1".equals("1"))
			layoutResearch.setVisibility(View.VISIBLE);
		if ("1".equals("1"))
			layoutPassword.setVisibility(View.VISIBLE);
		if ("1".equals("1"))
			layoutInstall.setVisibility(View.VISIBLE);
		if ("1".equals("1"))
			buttonFaq.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds text such as "v" plus the version name, with " Debug" appended when call debug
	 * logging is on.
	 */
	private void showVersion() {
		TextView textView = (TextView) findViewById(R.id.textVersion);
		String text = "v" + VersionUtil.getVersion(this);

		if (CallReceiver.debugLogging)
			text += " Debug";
		if ("http://service.example/mobile/service/config.php".indexOf("backup.example") >= 0)
			text += " Backup";

		textView.setText(text);
	}

	/**
	 * The confirm dialog is tagged 1, matching the only case in onResult(int), where a confirmed
	 * exit resets points and opens Join.
	 */
	final void showExitDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setListener(this);
		dialog.show();
		dialog.setContent(getString(R.string.exit), getString(R.string.exitMsg),
				getString(R.string.ok), getString(R.string.cancel), true, true,
				1, 0);
	}

	/**
	 * This screen finishes right after starting Join, so pressing back from Join does not return
	 * here.
	 */
	private void openJoin() {
		Intent join = new Intent(this, Join.class);
		startActivity(join);
		finish();
	}

	final void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.shareTitle));
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareContent));
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.shareMode)));
	}

	/**
	 * Asks for the password under request id 100. The typed text arrives in onResult(int, String).
	 */
	final void showPasswordDialog() {
		InputDialog dialog = new InputDialog(this);
		dialog.setListener(this);
		dialog.show();
		dialog.setContent(getString(R.string.password), "",
				getString(R.string.ok), getString(R.string.cancel), true,
				true, 100, 0);
	}

	/**
	 * The progress dialog that runWithProgressDialog returns is kept in progressDialog.
	 */
	private void startLoadUserInfo() {
		progressDialog = ProgressTask.runWithProgressDialog(this,
				new LoadUserInfoRunnable(this), true,
				getResources().getString(R.string.loadingMessage));
	}

	/**
	 * Opens a mail app when a supporter address is stored. When there is no address, or it is
	 * empty, the in-app feedback form opens instead. If no app handles the mailto intent,
	 * startActivity throws and a toast is shown.
	 */
	final void sendEmail() {
		PreferenceStore ps = new PreferenceStore(context);
		String email = ps.getSupporterEmail();

		if (email != null && !email.equals("")) {
			try {
				Uri uri = Uri.parse("mailto:" + email);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(intent);
			} catch (Exception e) {
				ToastUtils.showToast(this, getResources().getString(R.string.failedEmail));
			}
		} else
			startActivity(new Intent(context, UserFeedbackActivity.class));
	}

	final void openResearch() {
		Intent intent = new Intent(context, Research.class);
		PreferenceStore ps = new PreferenceStore(this);
		intent.putExtra("userid", ps.getUserId());
		intent.putExtra("path", "2");
		startActivity(intent);
	}

	final void openPasswordChange() {
		Intent intent = new Intent(context, PasswordChange.class);
		intent.putExtra("userid", userPrefs.getUserId());
		intent.putExtra("old_password",
				userPrefs.getPassword());
		startActivity(intent);
	}

	final void openInstallPackage() {
		Intent intent = new Intent(context, InstallPackage.class);
		intent.putExtra("from", "setup");
		context.startActivity(intent);
	}

	/**
	 * After opening the board in FAQ mode, marks the FAQ category as confirmed in the news store.
	 */
	final void openFaq() {
		Intent intent = new Intent(context, Board.class);
		intent.putExtra("title", getResources().getString(R.string.title_faq));
		intent.putExtra("mode", "faq");
		startActivity(intent);
		new NewsStore(this).confirmCategory("faq");
	}

	// onResult

	@Override
	public void onResult(int requestId) {
		// Only request 1, from the exit dialog, is acted on. Other ids, such as 9 from the error
		// dialogs, do nothing.
		switch (requestId) {
		case 1:
			PointManager.getInstance().resetPoints();
			openJoin();
			break;
		}
	}

	@Override
	public void onResult(int requestId, String result) {
		switch (requestId) {
		case 100:
			PreferenceStore ps = new PreferenceStore(context);
			String password = ps.getPassword();
			// A null for the typed text or the stored password becomes empty, and an empty match
			// is refused. For example, stored "" with typed "" fails, so there is no way past this
			// check without a stored password.
			if (result == null)
				result = "";
			if (password == null)
				password = "";
			if (result.equals(password) && !result.equals(""))
				startLoadUserInfo();
			else {
				// A wrong password shows an error dialog tagged 9, which onResult(int) ignores.
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setListener(this);
				dialog.show();
				dialog.setContent(getString(R.string.password),
						getString(R.string.invalid_confirmPassword),
						getString(R.string.yes), getString(R.string.no), true,
						false, 9, 0);
			}
			break;
		}
	}

	// Activity Events

	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity, so this screen has to run embedded in a host
		// activity. When it runs standalone, getParent() returns null.
		getParent().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setup);

		// context is this activity itself and has to be set before initViews and the helper
		// methods use it.
		context = this;
		prefs = new PrefsHelper(this);
		userPrefs = new PreferenceStore(context);
		initViews();

		// A blank stored value falls back to "1". A non-numeric value, e.g. "x", makes parseInt
		// throw a NumberFormatException.
		String afterAdList = userPrefs.getAfterAdvertisement().trim();
		if (afterAdList.equals(""))
			afterAdList = "1";
		startPage = Integer.parseInt(afterAdList);

		showVersion();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Refreshes the badge counts whenever the screen stops.
		updateBadges();
	}
}
