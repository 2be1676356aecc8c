/*
 * Per-row click handler that captures one phone number. A tap calls ServiceAdapter.callNumber,
 * which dials only non-empty numbers.
 */
package com.velteto.life.adapter;

import android.view.View;

class CallClickListener implements View.OnClickListener {
	final ServiceAdapter adapter;
	
	private final String phone;

	CallClickListener(ServiceAdapter serviceAdapter,String phone) {
		adapter = serviceAdapter;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		adapter.callNumber(phone);
	}

}
