/*
 * Handles clicks on the goods details screen. btn_fav starts an exchange, btn_buy closes the
 * screen, bottom_layout hides itself, and btn_share and btn_cart raise or lower the quantity. The
 * quantity lives in owner.quantity and is mirrored in owner.quantityInput. Each step button
 * re-reads the field before changing it and then refreshes the points and market price labels. The
 * exchange path checks the exist flag and the member's points before it runs
 * GoodsDetailsExchangeCheckTask behind a progress dialog.
 */
package com.velteto.ui.pointsshop;

import android.view.View;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ProgressTask;

class GoodsDetailsClickListener implements View.OnClickListener {
    final GoodsDetails owner;

    GoodsDetailsClickListener(GoodsDetails outer) {
        this.owner = outer;
    }

    /**
     * Reads the typed quantity after trimming it. An empty or non-numeric entry falls back to the
     * current owner.quantity, so a bad edit leaves the count as it was.
     */
    private int parseQuantity() {
        try {
            return Integer.parseInt((owner.quantityInput
                    .getText().toString()).trim());
        } catch (NumberFormatException e) {
            return owner.quantity;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fav:
                // An exist value of "1" shows the indent_tip confirm dialog and stops there.
                // Otherwise the cost check compares the member's points with pointsCost times
                // owner.quantity. That quantity is the last value set by a step button, not a
                // number typed since then.
                if (owner.goods.getExist().trim().equals("1")) {
                    ConfirmDialog dialog = new ConfirmDialog(owner);
                    dialog.setListener(owner);
                    dialog.show();
                    dialog.setContent(owner.getString(R.string.message),
                            owner.getString(R.string.indent_tip),
                            owner.getString(R.string.title_ok),
                            owner.getString(R.string.cancel), true, false, 9, 0);

                } else if (owner.memberPoints < owner.pointsCost * owner.quantity) {
                    ConfirmDialog dialog = new ConfirmDialog(owner);
                    dialog.setListener(owner);
                    dialog.show();
                    dialog.setContent(owner.getString(R.string.message), owner
                                    .getString(R.string.point_not_enough),
                            owner.getString(R.string.title_get_point),
                            owner.getString(R.string.cancel), true, true, 7, 0);

                } else {
                    owner.progressDialog = ProgressTask.runWithProgressDialog(
                            owner, new GoodsDetailsExchangeCheckTask(owner),
                            true, owner.getString(R.string.indent_waiting));
                }
                break;
            case R.id.btn_buy:
                owner.finish();
                break;
            case R.id.bottom_layout:
                owner.bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_share:
                owner.quantity = parseQuantity();
                // The count goes up only while it is below stock. For example, with stock 5, typed
                // "2" and pointsCost 200, the quantity becomes 3 and the label reads 使用V分：600.
                if (owner.quantity < owner.stock) {
                    owner.quantity++;

                    owner.usePointsText.setText("使用V分：" + owner.pointsCost
                            * owner.quantity);
                    owner.marketPriceText.setText("市场价：￥"
                            + (owner.marketPrice * owner.quantity));
                    owner.quantityInput.setText(owner.quantity + "");
                }

                break;
            case R.id.btn_cart:
                owner.quantity = parseQuantity();
                // The count goes down only while it is above 1, so the step buttons alone cannot
                // take it below 1.
                if (owner.quantity > 1) {
                    owner.quantity--;

                    owner.usePointsText.setText("使用V分：" + owner.pointsCost
                            * owner.quantity);
                    owner.marketPriceText.setText("市场价：￥"
                            + (owner.marketPrice * owner.quantity));
                    owner.quantityInput.setText(owner.quantity + "");
                }
                break;



            default:
                break;
        }
    }
}
