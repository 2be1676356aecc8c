/*
 * Loads the member record for the stored user id into the setup screen, then sends message 1 so
 * the setup handler opens the profile editor.
 */
package com.velteto.ui.setup;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.server.MemberInfo;

class LoadUserInfoRunnable implements Runnable {
	final Setup setup;

	LoadUserInfoRunnable(Setup setup) {
		this.setup = setup;
	}

	@Override
	public void run() {
		PreferenceStore ps = new PreferenceStore(setup.context);
		setup.userInfo = new MemberInfo(ps.getUserId());
		setup.handler.sendEmptyMessage(1);
	}
}
