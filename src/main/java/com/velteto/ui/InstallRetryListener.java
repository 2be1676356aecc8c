/*
 * Starts the InstallPackage update download again each time the attached view is clicked.
 */
package com.velteto.ui;

import android.view.View;

class InstallRetryListener implements View.OnClickListener {

	InstallRetryListener(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	@Override
	public void onClick(View view) {
		installPackage.downloadUpdate();
	}

	final InstallPackage installPackage;
}
