/*
 * Handles clicks on the GoodsIndent order screen. One button opens the pay dialog and btn_cancel
 * closes the screen. layout_pay opens UserInfoActivity with the user id and a back_state extra.
 */
package com.velteto.ui.pointsshop;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.ui.entityprize.UserInfoActivity;

class IndentClickListener implements View.OnClickListener {

	final GoodsIndent indent;
	
	IndentClickListener(GoodsIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131361978:
				indent.showPayDialog();
				break;
			case R.id.btn_cancel:
				indent.finish();
				break;
			case R.id.layout_pay:
				// This replaces indent.intent, whose num_temp and point extras IndentHandler reads
				// when filling the form.
				indent.intent = new Intent();
				indent.intent.setClass(indent, UserInfoActivity.class);
				indent.intent.putExtra("userid", indent.userId);
				indent.intent.putExtra("back_state", "EntityPrizeIndent");
				indent.startActivity(indent.intent);
				break;
		}
	}
	
}
