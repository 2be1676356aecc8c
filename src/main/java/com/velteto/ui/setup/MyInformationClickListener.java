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
		case 2131362205:
		case R.id.buttonClose:
			information.exit();
			break;
		case R.id.buttonSend:
			information.submit();
			break;
		}
	}
}
