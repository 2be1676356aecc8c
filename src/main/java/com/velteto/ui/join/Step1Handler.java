/*
 * Turns join-step result codes into feedback. 1 shows the register confirmation, 0 a
 * server-unreachable toast, -1 an account-contains-blank toast and -2 an interface-error toast.
 * Other codes get only the base handling.
 */
package com.velteto.ui.join;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class Step1Handler extends Handler {
	final Join_v2_step1 activity;

	Step1Handler(final Join_v2_step1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showToast(activity, activity.getString(R.string.server_unreachable));
			break;
		case -1:
			// 账号不合法(含空格)
			ToastUtils.showToast(activity, activity.getString(R.string.account_can_not_contains_blank));
			break;
		case -2:
			ToastUtils.showToast(activity, activity.getString(R.string.http_interface_error));
			break;
		case 1:
			activity.showRegisterConfirm();
			break;
		}
		super.handleMessage(msg);
	}
}
