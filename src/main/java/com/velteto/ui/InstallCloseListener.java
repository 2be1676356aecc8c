/*
 * Finishes the InstallPackage activity whenever the attached view is clicked, without starting any
 * download.
 */
package com.velteto.ui;

import android.view.View;

class InstallCloseListener implements View.OnClickListener {

	InstallCloseListener(InstallPackage installPackage) {
		this.installPackage = installPackage;
	}

	@Override
	public void onClick(View view) {
		installPackage.finish();
	}

	final InstallPackage installPackage;
}
