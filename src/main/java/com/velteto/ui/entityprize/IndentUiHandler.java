/*
 * Runs on the handler's thread and turns result codes into screen changes. Code 0 copies the
 * loaded contact into the form, and 1 records a successful status update and may start payment.
 * Codes 2, 3 and 6 show confirm dialogs, 4 shows a toast and closes the screen, and 5 only shows a
 * toast. These codes line up with those sent by ContactInfoLoader, PrizeStatusUpdater and
 * PrizeStatusResetter.
 */
package com.velteto.ui.entityprize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ToastUtils;

@SuppressLint("HandlerLeak")
class IndentUiHandler extends Handler {

    final EntityPrizeIndent indent;
    
    IndentUiHandler(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: 
                
                // priceText holds the username, nameText the address, addressText the phone and
                // contactText the postcode. Case 1 and PrizeStatusUpdater read them back using the
                // same mapping.
                indent.priceText.setText(indent.orderTask.getUsername());
                indent.nameText.setText(indent.orderTask.getAddress());
                indent.addressText.setText(indent.orderTask.getPhone());
                indent.contactText.setText(indent.orderTask.getPostcode());
                
                break;
            case 3:
                // Cases 3, 6 and 2 differ only in the message resource. Each dialog reports its
                // result back to the indent.
                ConfirmDialog comfirmDialog = new ConfirmDialog(indent);
                comfirmDialog.setListener(indent);
                comfirmDialog.show();
                comfirmDialog.setContent(indent.getString(2131165192),
                        indent.getString(2131165562),
                        indent.getString(2131165198),indent.getString(2131165195),
                        true, false, 9,  0);
                break;
            case 6:
                ConfirmDialog comfirm5 = new ConfirmDialog(indent);
                comfirm5.setListener(indent);
                comfirm5.show();
                comfirm5.setContent(indent.getString(2131165192),
                        indent.getString(2131165565),
                        indent.getString(2131165198),indent.getString(2131165195),
                        true, false, 9,  0);
                break;
            case 4: 
                ToastUtils.showToast(indent, indent.getString(2131165561));
                indent.finish();
                break;
            case 5:
                ToastUtils.showToast(indent, indent.getResources().getString(2131165224));
                break;
            case 2:
                ConfirmDialog comfirm = new ConfirmDialog(indent);
                comfirm.setListener(indent);
                comfirm.show();
                comfirm.setContent(indent.getString(2131165192),
                        indent.getString(2131165564),
                        indent.getString(2131165198),indent.getString(2131165195),
                        true, false, 9,  0);
                break;
            // Follows a successful status update. It confirms, then mirrors the new state and
            // contact details into prizeInfo, so later taps such as the row or pay button see them
            // without a reload.
            case 1:
                ConfirmDialog comfirm2 = new ConfirmDialog(indent);
                comfirm2.setListener(indent);
                comfirm2.show();
                comfirm2.setContent(indent.getString(2131165192),
                        indent.getString(2131165563),
                        indent.getString(2131165198),indent.getString(2131165195),
                        true, false, 9,  0);
                // The title becomes the prize name followed by the state text in brackets; a prize
                // named X shows as "X(" + state + ")".
                indent.prizeNameText.setText(new StringBuilder(String.valueOf(indent.prizeInfo.getName())).append("(")
                    .append(indent.getString(2131165556)).append(")").toString());
                indent.prizeState = indent.getString(2131165556);
                indent.prizeInfo.setState(indent.prizeState);
                
                indent.prizeInfo.setUsername(indent.priceText.getText().toString().trim());
                indent.prizeInfo.setPhone(indent.addressText.getText().toString().trim());
                indent.prizeInfo.setAddress(indent.nameText.getText().toString().trim());
                indent.prizeInfo.setPostcode(indent.contactText.getText().toString().trim());
                
                // orderId holds the text that PrizeStatusUpdater read from messageInput. It is
                // stored as the bank field and also shown in deliveryStateText.
                indent.prizeInfo.setPayType(indent.getString(2131165566));
                indent.prizeInfo.setBank(indent.orderId);
                
                indent.deliveryStateText.setText(indent.orderId);
                
                // selectedMethod 2 comes from the entity_indent_alipay radio choice. In that case
                // the pay type is overwritten, the detail layout is hidden and pay() starts at
                // once.
                if (indent.selectedMethod == 2) {
                    indent.prizeInfo.setPayType("支付宝");
                    indent.detailLayout.setVisibility(View.GONE);
                    indent.pay();
                }
                
                indent.updateButtons();
                // Hidden after updateButtons(), so it stays hidden whatever updateButtons() set.
                indent.payConfirmButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
    

}
