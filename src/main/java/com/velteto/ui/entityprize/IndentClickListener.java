package com.velteto.ui.entityprize;

import android.content.Intent;
import android.view.View;

import com.velteto.dialog.ConfirmDialog;

class IndentClickListener implements View.OnClickListener {

    final EntityPrizeIndent indent;
    
    IndentClickListener(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362033:
                indent.finish();
                break;
            case 2131361944:
                indent.launchIntent = new Intent();
                indent.launchIntent.setClass(indent, EntityPrizeDetails.class);
                indent.launchIntent.putExtra("tid", indent.prizeInfo.getTid());
                indent.launchIntent.putExtra("url", indent.prizeInfo.getUrl());
                indent.launchIntent.putExtra("userid", indent.userId);
                indent.launchIntent.putExtra("state", indent.prizeState);
                indent.startActivity(indent.launchIntent);
                break;
            case 2131361945:
                indent.launchIntent = new Intent();
                indent.launchIntent.setClass(indent, UserInfoActivity.class);
                indent.launchIntent.putExtra("userid", indent.userId);
                indent.launchIntent.putExtra("back_state", "EntityPrizeIndent");
                indent.startActivity(indent.launchIntent);
                break;
            case 2131362038:
                if (indent.prizeInfo.getState().trim().equals(indent.getString(2131165556))) {
                    indent.pay();
                } else {
                    indent.showLoadingDialog();
                }
                break;
            case 2131361935:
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
