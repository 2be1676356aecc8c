/*
 * Routes clicks on InstallPackage's close and update views by id: close calls closeActivity,
 * update calls onResumeUpdate, and any other id is ignored.
 */
package com.velteto.ui;

import android.view.View;

import com.velteto.R;

class InstallButtonListener implements View.OnClickListener {

	InstallButtonListener(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close:
			installPackage.closeActivity();
			break;
		case R.id.update:
			installPackage.onResumeUpdate();
			break;
		}
	}

	final InstallPackage installPackage;
}
