/*
 * Closes the exchange-history screen when the view with the one matched id is clicked; clicks on
 * any other view do nothing.
 */
package com.velteto.ui.pointsshop;

import android.view.View;

/*
 * click on back
 */
class BackClickListener implements View.OnClickListener {
	final VipExchangeList owner;

	BackClickListener(VipExchangeList vipexchangelist) {
		owner = vipexchangelist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;

		case 2131361884:
			owner.finish();
			break;
		}
	}
}
