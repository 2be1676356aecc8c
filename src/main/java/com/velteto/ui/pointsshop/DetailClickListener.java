/*
 * Handles clicks on the goods-detail screen and keeps all of its state on the owning
 * VipGoodsDetails. Two buttons step the quantity within the range 1 to stock, then re-render the
 * points, market price, price and input texts. Other ids close the screen or hide the bottom
 * layout. The exchange button either shows a confirm dialog or runs ExchangeCheckTask under a
 * progress dialog.
 */
package com.velteto.ui.pointsshop;

import android.view.View;

import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.DecimalMath;
import com.velteto.util.ProgressTask;

class DetailClickListener implements View.OnClickListener {
	final VipGoodsDetails owner;

	DetailClickListener(VipGoodsDetails vipgoodsdetails) {
		owner = vipgoodsdetails;
	}

	/**
	 * Reads the quantity typed into the input box; text that is not a whole number, including an
	 * empty box, falls back to the last stored quantity.
	 */
	private int readQuantity() {
		try {
			return Integer.parseInt(owner.quantityInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			return owner.quantity;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362497:
			owner.finish();
			break;
		case 2131361951:
			owner.quantity = readQuantity();
			// Increments only while below stock; e.g. quantity 3 with pointsCost 50 becomes 4 and
			// shows 200 points.
			if (owner.quantity < owner.stock) {
				owner.quantity++;
				owner.usePointsText.setText((new StringBuilder()).append("使用V分：")
						.append(owner.pointsCost * owner.quantity).toString());
				owner.marketPriceText.setText((new StringBuilder()).append(
						"市场价：￥").append(owner.marketPrice * owner.quantity)
						.toString());
				// The price total is computed with DecimalMath.multiply2 on the string forms of
				// price and quantity, not by plain multiplication.
				owner.priceText.setText((new StringBuilder())
						.append("￥")
						.append(DecimalMath.multiply2((new StringBuilder())
								.append(owner.price).toString(),
								(new StringBuilder()).append(owner.quantity)
										.toString())).toString());
				owner.quantityInput.setText((new StringBuilder()).append(
						owner.quantity).toString());
			}
			break;
		case 2131362293:
			owner.quantity = readQuantity();
			// Decrements only while above 1, so this button never takes the quantity below 1.
			if (owner.quantity > 1) {
				owner.quantity--;
				owner.usePointsText.setText((new StringBuilder()).append("使用V分：")
						.append(owner.pointsCost * owner.quantity).toString());
				owner.marketPriceText.setText((new StringBuilder()).append(
						"市场价：￥").append(owner.marketPrice * owner.quantity)
						.toString());
				owner.priceText.setText((new StringBuilder())
						.append("￥")
						.append(DecimalMath.multiply2((new StringBuilder())
								.append(owner.price).toString(),
								(new StringBuilder()).append(owner.quantity)
										.toString())).toString());
				owner.quantityInput.setText((new StringBuilder()).append(
						owner.quantity).toString());
			}
			break;
		case 2131362294:
			owner.bottomLayout.setVisibility(View.GONE);
			break;
		case 2131361978:
			
			// A goods flag of "1" skips the points check and always shows a confirm dialog; any
			// other flag goes on to compare points.
			if(!owner.goods.getFlag().trim().equals("1")){
				// When the member's points are short of the current total, a confirm dialog is
				// shown and the server is not contacted.
				if (owner.memberPoints < owner.pointsCost * owner.quantity) {
					ConfirmDialog dialog = new ConfirmDialog(owner);

					dialog.setListener(owner);
					dialog.show();
					dialog.setContent(owner.getString(2131165192),
							owner.getString(2131165678),
							owner.getString(2131165196),
							owner.getString(2131165195), true,
							true, 7, 0);
				} else {
					owner.progressDialog = ProgressTask
							.runWithProgressDialog(
									owner,
									new ExchangeCheckTask(owner), true,
									owner.getString(2131165242));
				}
			}else{
				ConfirmDialog dialog = new ConfirmDialog(owner);
				dialog.setListener(owner);
				dialog.show();
				dialog.setContent(owner.getString(2131165192),
						owner.getString(2131165679),
						owner.getString(2131165198),
						owner.getString(2131165195), true,
						false, 9, 0);
			}
			break;
		default:
			break;
		}
	}
}
