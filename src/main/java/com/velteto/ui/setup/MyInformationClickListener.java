/*
 * Routes clicks on the profile screen by view id: the back and close buttons both exit, and the OK
 * button submits the edited information.
 */
package com.velteto.ui.setup;

import android.view.View;

import com.velteto.R;

class MyInformationClickListener implements View.OnClickListener {
	final MyInformation information;
	
	MyInformationClickListener(MyInformation information)
	{
		this.information = information;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back_button:
		case R.id.common_close_button:
			information.exit();
			break;
		case R.id.user_info_ok:
			information.submit();
			break;
		}
	}
}
