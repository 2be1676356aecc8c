/*
 * Routes clicks on the settings screen by view id to the matching Setup action. The install and
 * notice rows share one action, and ids not listed are ignored. Each of the three check images
 * toggles an int preference between 0 and 1 and swaps its icon to match, so the stored value and
 * the checked state stay in step.
 */
package com.velteto.ui.setup;

import android.view.View;

import com.velteto.R;

class SetupClickListener implements View.OnClickListener {
	final Setup setup;

	SetupClickListener(Setup act) {
		setup = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutPassword:
			setup.openPasswordChange();
			break;
		case R.id.layoutInstall:
		case R.id.layoutNotice:
			setup.openInstallPackage();
			break;
		case R.id.setup_sendEmail_button:
			setup.sendEmail();
			break;
		case R.id.setup_CheckUpdates_button:
			setup.showPasswordDialog();
			break;
		case R.id.setup_shareContent_button:
			setup.shareApp();
			break;
		case R.id.buttonFaq:
			setup.openFaq();
			break;
		case R.id.setup_quit_button:
			setup.showExitDialog();
			break;
		case R.id.imageCall:
			// A key never written reads as 0, so the first tap stores 1 and shows the checked
			// icon.
			if (setup.prefs.get("prefer_call", 0) == 0) {
				setup.prefs.put("prefer_call", 1);
				setup.imageCall.setImageResource(R.drawable.btn_checked);
			} else {
				setup.prefs.put("prefer_call", 0);
				setup.imageCall.setImageResource(R.drawable.btn_unchecked);
			}
			break;
		case R.id.imageLock:
			if (setup.prefs.get("prefer_lock", 0) == 0) {
				setup.prefs.put("prefer_lock", 1);
				setup.imageLock.setImageResource(R.drawable.btn_checked);
			} else {
				setup.prefs.put("prefer_lock", 0);
				setup.imageLock.setImageResource(R.drawable.btn_unchecked);
			}
			break;
		case R.id.imageBanner:
			if (setup.prefs.get("prefer_banner", 0) == 0) {
				setup.prefs.put("prefer_banner", 1);
				setup.imageBanner.setImageResource(R.drawable.btn_checked);
			} else {
				setup.prefs.put("prefer_banner", 0);
				setup.imageBanner.setImageResource(R.drawable.btn_unchecked);
			}
			break;
		case R.id.layoutResearch:
			setup.openResearch();
			break;
		}
	}

}
