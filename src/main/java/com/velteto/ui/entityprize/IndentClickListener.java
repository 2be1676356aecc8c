/*
 * Routes taps on the order screen by view id. The return button closes the activity, and the item
 * row opens EntityPrizeDetails with the prize's tid, url, state and the user id. The address area
 * opens UserInfoActivity. The pay button either pays at once or runs the loading task, depending
 * on the prize state. Cancel shows a confirm dialog that reports back to the indent as its
 * listener.
 */
package com.velteto.ui.entityprize;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;

class IndentClickListener implements View.OnClickListener {

    final EntityPrizeIndent indent;
    
    IndentClickListener(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.entity_indent_return:
                indent.finish();
                break;
            case R.id.entity_indent_row:
                // A fresh Intent is stored on the indent for each launch, replacing any earlier
                // one.
                indent.launchIntent = new Intent();
                indent.launchIntent.setClass(indent, EntityPrizeDetails.class);
                indent.launchIntent.putExtra("tid", indent.prizeInfo.getTid());
                indent.launchIntent.putExtra("url", indent.prizeInfo.getUrl());
                indent.launchIntent.putExtra("userid", indent.userId);
                indent.launchIntent.putExtra("state", indent.prizeState);
                indent.startActivity(indent.launchIntent);
                break;
            case R.id.entity_indent_addresslayout:
                indent.launchIntent = new Intent();
                indent.launchIntent.setClass(indent, UserInfoActivity.class);
                indent.launchIntent.putExtra("userid", indent.userId);
                // UserInfoActivity stores this extra in backState, so it can tell it was opened
                // from this screen.
                indent.launchIntent.putExtra("back_state", "EntityPrizeIndent");
                indent.startActivity(indent.launchIntent);
                break;
            case R.id.entity_indent_return_pay:
                // The trimmed prize state is compared with a string resource. On a match, pay()
                // runs directly; any other state calls showLoadingDialog() instead.
                if (indent.prizeInfo.getState().trim().equals(indent.getString(2131165556))) {
                    indent.pay();
                } else {
                    indent.showLoadingDialog();
                }
                break;
            case R.id.entity_details_cancel_btn:
                ConfirmDialog comfirmDialog3 = new ConfirmDialog(indent);
                comfirmDialog3.setListener(indent);
                comfirmDialog3.show();
                comfirmDialog3.setContent(indent.getString(2131165192),
                        indent.getString(2131165560),
                        indent.getString(2131165551),indent.getString(2131165552),
                        true, true, 100,  0);
            default:
                break;
        }
    }

}
