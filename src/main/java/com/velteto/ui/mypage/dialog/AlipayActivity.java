/*
 * Shows the alipay layout and at once runs an AlipayChecker bound to this activity. On destroy it
 * dismisses progressDialog if one is set, printing any failure instead of rethrowing it.
 */
package com.velteto.ui.mypage.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.velteto.R;
import com.velteto.alipay.AlipayChecker;

public class AlipayActivity extends Activity {
	
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.alipay);
		final AlipayChecker alipayChecker = new AlipayChecker(this);
		alipayChecker.check();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (this.progressDialog != null)
				this.progressDialog.dismiss();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
